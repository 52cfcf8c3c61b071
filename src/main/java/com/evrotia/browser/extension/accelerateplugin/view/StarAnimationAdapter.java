package com.evrotia.browser.extension.accelerateplugin.view;

/**
 * Keeps a scoreView reference; its only callback does nothing.
 */
class StarAnimationAdapter extends com.a.a.c {
    final ScoreView scoreView;
    
    StarAnimationAdapter(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    
    @Override
    public void a(com.a.a.a animator) {

    }

}
