/*
 * Finishes the hosting activity through ScoreView.finishActivity unless the clean button has been
 * pressed.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

class ScoreTimeoutRunnable implements Runnable {
    final ScoreView scoreView;
    
    ScoreTimeoutRunnable(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    public void run() {
        if(!this.scoreView.cleanPressed){
            this.scoreView.finishActivity();
        }
    }
}
