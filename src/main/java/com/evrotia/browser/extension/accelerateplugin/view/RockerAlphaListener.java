package com.evrotia.browser.extension.accelerateplugin.view;

import com.a.a.ad;
import com.a.a.w;

class RockerAlphaListener implements ad {

    final RockerLaunchView rockerView;

    RockerAlphaListener(RockerLaunchView rockerView) {
        this.rockerView = rockerView;
    }

    /**
     * Each value becomes flashImage alpha directly, so values must stay within 0..255.
     */
    public void a(w animator) {
        int value = (Integer)animator.i();
        this.rockerView.flashImage.setAlpha(value);
    }
}
