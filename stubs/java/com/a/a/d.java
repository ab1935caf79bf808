// Stand-in for com.a.a.d, NineOldAndroids' AnimatorSet in an obfuscated copy of that library that no
// registry serves: it hands on to com.nineoldandroids.animation.AnimatorSet.
// a(q) = play(anim) and its Builder's a(q) = with(anim); b(long) = setDuration(long).
package com.a.a;

import com.nineoldandroids.animation.AnimatorSet;

public final class d extends a {

    public d() {
        super(new AnimatorSet());
    }

    public Builder a(q anim) {
        return new Builder(((AnimatorSet) animator).play(anim.animator));
    }

    public d b(long duration) {
        ((AnimatorSet) animator).setDuration(duration);
        return this;
    }

    public static final class Builder {
        private final AnimatorSet.Builder builder;

        Builder(AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        public Builder a(q anim) {
            builder.with(anim.animator);
            return this;
        }
    }
}
