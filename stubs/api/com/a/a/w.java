/*
 * Stand-in for the obfuscated animation library (package com.a.a), see a.java.
 * w: an int value animator, handing on to android.animation.ValueAnimator.
 */
package com.a.a;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class w extends a {
    private final ValueAnimator valueAnimator;

    private w(ValueAnimator valueAnimator) {
        super(valueAnimator);
        this.valueAnimator = valueAnimator;
    }

    /** An animator running through the given values. */
    public static w a(int... values) {
        return new w(ValueAnimator.ofInt(values));
    }

    /** Sets the duration in milliseconds. */
    public void a(long duration) {
        valueAnimator.setDuration(duration);
    }

    /** Sets the start delay in milliseconds. */
    public void c(long delay) {
        valueAnimator.setStartDelay(delay);
    }

    public void a(Interpolator interpolator) {
        valueAnimator.setInterpolator(interpolator);
    }

    public void a(final ad listener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(w.this);
            }
        });
    }

    /** The current value. */
    public Object i() {
        return valueAnimator.getAnimatedValue();
    }
}
