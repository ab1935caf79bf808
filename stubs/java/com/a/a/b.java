// Stand-in for com.a.a.b, NineOldAndroids' Animator.AnimatorListener in an obfuscated copy of that
// library that no registry serves; com.a.a.a.a(b) hands it on to com.nineoldandroids.animation.
// a = onAnimationStart, b = onAnimationEnd, c = onAnimationCancel, d = onAnimationRepeat.
package com.a.a;

public interface b {

    void a(a animation);

    void b(a animation);

    void c(a animation);

    void d(a animation);
}
