/*
 * Stand-in for the obfuscated animation library that the plug-in's views call (package com.a.a).
 * The library is not to be had; this replacement hands the work on to android.animation.
 * a: an animator; it holds the android.animation.Animator that does the work.
 */
package com.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class a {
    final Animator animator;

    a(Animator animator) {
        this.animator = animator;
    }

    /** Adds a listener told of the start and the end. */
    public void a(final c listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(a.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(a.this);
            }
        });
    }

    /** Cancels the animation. */
    public void b() {
        animator.cancel();
    }

    /** Whether the animation is running. */
    public boolean c() {
        return animator.isRunning();
    }
}
