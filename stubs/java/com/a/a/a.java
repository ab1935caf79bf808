// Stand-in for com.a.a.a, NineOldAndroids' Animator in an obfuscated copy of that library that no
// registry serves: it hands on to com.nineoldandroids.animation.Animator (nineoldandroids 2.4.0).
// a() = start(), b() = isRunning(), cancel(), a(b) = addListener(AnimatorListener).
package com.a.a;

import com.nineoldandroids.animation.Animator;

public abstract class a {

    final Animator animator;

    a(Animator animator) {
        this.animator = animator;
    }

    public void a() {
        animator.start();
    }

    public boolean b() {
        return animator.isRunning();
    }

    public void cancel() {
        animator.cancel();
    }

    public void a(final b listener) {
        final a self = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(self);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(self);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(self);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.d(self);
            }
        });
    }
}
