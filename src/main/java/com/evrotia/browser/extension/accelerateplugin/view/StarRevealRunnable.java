/*
 * Reveals one star: sets it yellow, plays the shared star animation on it, and marks the rating
 * finished when it is the last star within rank.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.widget.ImageView;

import com.evrotia.browser.extension.accelerateplugin.R;

class StarRevealRunnable implements Runnable {
    final ScoreView scoreView;
    private final ImageView star;

    StarRevealRunnable(ScoreView scoreView, ImageView star) {
        this.scoreView = scoreView;
        this.star = star;
    }

    public void run() {
        // Matches by view id, so the star's position in starImages decides; with rank 3, only the
        // third star sets rateFinished.
        for (int i = 0; i < scoreView.starImages.size(); i++) {
            if (((ImageView) scoreView.starImages.get(i)).getId() == this.star.getId()
                    && i == scoreView.rank - 1) {
                scoreView.rateFinished = true;
            }
        }
        star.setImageResource(R.drawable.star_yellow);
        star.startAnimation(scoreView.starAnimation);
    }
}
