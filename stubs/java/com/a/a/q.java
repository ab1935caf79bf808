// Stand-in for com.a.a.q, NineOldAndroids' ObjectAnimator in an obfuscated copy of that library that
// no registry serves: it hands on to com.nineoldandroids.animation.ObjectAnimator.
// static a(target, property, values...) = ofFloat(target, property, values...).
package com.a.a;

import com.nineoldandroids.animation.ObjectAnimator;

public final class q extends a {

    private q(ObjectAnimator animator) {
        super(animator);
    }

    public static q a(Object target, String propertyName, float... values) {
        return new q(ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
