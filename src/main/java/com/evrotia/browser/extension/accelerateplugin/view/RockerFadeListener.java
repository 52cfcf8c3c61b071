package com.evrotia.browser.extension.accelerateplugin.view;

import com.a.a.ad;
import com.a.a.w;

class RockerFadeListener implements ad {
    final RockerLaunchView rockerView;

    RockerFadeListener(RockerLaunchView rockerView) {
        this.rockerView = rockerView;
    }

    /**
     * Sets flashImage alpha like RockerAlphaListener, so values must stay within 0..255.
     */
    public void a(w animator) {
        int value = (Integer)animator.i();
        this.rockerView.flashImage.setAlpha(value);
    }
}
