/*
 * Lights stars in step with the animated value: each star i below rank turns yellow once the value
 * reaches 10 * i, so value 25 with rank 5 lights stars 0 to 2.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.evrotia.browser.extension.accelerateplugin.R;

class StarRankListener implements ValueAnimator.AnimatorUpdateListener {
    final ScoreView scoreView;

    StarRankListener(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer)animator.getAnimatedValue();
        // The loop ends only through the return when i reaches rank; stars are never turned back
        // to grey here.
        for (int i = 0;; i++) {
            if (i >= this.scoreView.rank)
                return;
            if (value >= i * 10)
                ((ImageView) this.scoreView.starImages.get(i))
                        .setImageResource(R.drawable.star_yellow);
        }
    }
}
