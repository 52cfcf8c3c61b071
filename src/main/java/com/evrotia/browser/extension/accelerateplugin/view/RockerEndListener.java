package com.evrotia.browser.extension.accelerateplugin.view;

import android.view.View;

class RockerEndListener extends com.a.a.c {
    final RockerLaunchView rockerView;

    RockerEndListener(RockerLaunchView rockerView) {
        this.rockerView = rockerView;
    }

    public void a(com.a.a.a animator) {
    }

    /**
     * Swaps the rocker scene for scoreView: hides flash and rocker, greys all stars, then starts
     * rankAnimation on scoreView.
     */
    public void b(com.a.a.a animator) {
        this.rockerView.flashImage.setVisibility(View.INVISIBLE);
        this.rockerView.rockerImage.setVisibility(View.INVISIBLE);
        this.rockerView.scoreView.setVisibility(View.VISIBLE);
        this.rockerView.scoreView.initStarRank();
        this.rockerView.scoreView.startAnimation(this.rockerView.rankAnimation);
    }
}
