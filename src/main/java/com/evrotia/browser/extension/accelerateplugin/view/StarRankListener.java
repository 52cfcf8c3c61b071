package com.evrotia.browser.extension.accelerateplugin.view;

import android.widget.ImageView;

import com.a.a.ad;
import com.a.a.w;
import com.evrotia.browser.extension.accelerateplugin.R;

class StarRankListener implements ad {
    final ScoreView scoreView;

    StarRankListener(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    /**
     * Lights star i once value reaches i*10, for the first rank stars only. For example, value 25
     * lights stars 0, 1 and 2. Stars are never greyed here.
     */
    public void a(w animator) {
        int value = (Integer)animator.i();
        for (int i = 0;; i++) {
            if (i >= this.scoreView.rank)
                return;
            if (value >= i * 10)
                ((ImageView) this.scoreView.starImages.get(i))
                        .setImageResource(R.drawable.star_yellow);
        }
    }
}
