/*
 * Plays a launch sequence: a flash fades in, then the rocker image rises while the flash grows and
 * fades, and finally a ScoreView with star ratings replaces them. Three int animators supply the
 * values, and listener classes in this package apply them to the package-visible fields scoreView,
 * rockerImage, flashImage, rankAnimation and baseTopMargin. onFinishInflate must run before
 * startRockerAnimation, because the listeners use the views and base margin it sets up.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.browser.extension.accelerateplugin.R;
import com.evrotia.browser.extension.accelerateplugin.util.Utils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

public class RockerLaunchView extends RelativeLayout {
    ScoreView scoreView;

    private AnimationDrawable rockerDrawable;

    ImageView rockerImage;
    ImageView flashImage;

    private ValueAnimator alphaAnimator;

    private ValueAnimator moveAnimator;

    private ValueAnimator scoreAnimator;

    private AnimatorSet animatorSet;

    Animation rankAnimation;

    /**
     * Values passed on by startRankAnimation; setRank writes to scoreView, not to these fields.
     */
    int rank = 5;
    float score = 0;
    Context context;
    /**
     * Rocker's resting top margin, -1 until onFinishInflate computes it; resetLayout and
     * RockerResizeListener measure from it.
     */
    int baseTopMargin = -1;

    public RockerLaunchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimators();
    }

    public RockerLaunchView(Context context) {
        super(context);
        this.context = context;
        initAnimators();
    }

    /**
     * Runs in the constructor, before child views exist; the listeners touch views only once the
     * animators run.
     */
    private void initAnimators() {
        rankAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rank);
        rankAnimation.setAnimationListener(new RankAnimationListener(this));

        int baseHeight = context.getResources().getDimensionPixelSize(R.dimen.rocker_height);
        // The flash grows by the whole gap between screen height and rocker height, so a 1920 px
        // screen with a 400 px rocker gives moveDistance 1520.
        int moveDistance = Utils.getScreenHeight(context) - baseHeight;
        int baseWidth = context.getResources().getDimensionPixelSize(R.dimen.rocker_width);
        // Width grows in proportion to height, reaching full screen width when the height has
        // gained moveDistance.
        int widthDelta = Utils.getScreenWidth(context) - baseWidth;
        moveAnimator = ValueAnimator.ofInt(new int[] {
                0, moveDistance
        });
        moveAnimator.setDuration(1500L);
        moveAnimator.setInterpolator(new AccelerateInterpolator());
        moveAnimator.addUpdateListener(new RockerResizeListener(this, baseHeight , baseWidth, moveDistance, widthDelta));
        moveAnimator.addListener(new RockerEndListener(this));

        alphaAnimator = ValueAnimator.ofInt(new int[] {
                255, 0
        });
        alphaAnimator.setDuration(1500L);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.addUpdateListener(new RockerAlphaListener(this) );

        scoreAnimator = ValueAnimator.ofInt(new int[] {
                0, 200
        });
        scoreAnimator.setDuration(500L);
        scoreAnimator.setInterpolator(new AccelerateInterpolator());
        // Fades the flash in from alpha 0 to 200; RockerStartListener resets layout and visibility
        // as it starts.
        scoreAnimator.addUpdateListener(new RockerFadeListener(this));
        scoreAnimator.addListener(new RockerStartListener(this));
        
        animatorSet = new AnimatorSet();
        // Each before() is called on the same builder, anchored at scoreAnimator. The move and the
        // fade-out therefore both start after the 500 ms fade-in and run together for 1500 ms.
        animatorSet.play(scoreAnimator).before(moveAnimator).before(alphaAnimator);
    }

    public void startRockerAnimation() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
    
    /**
     * Stops only the move animator. Its end listener still fires, so the score view appears at
     * once while alphaAnimator keeps running.
     */
    public void cancelAnimation(){
        if(moveAnimator != null && moveAnimator.isRunning()){
            moveAnimator.cancel();
        }
    }
    public void setRank(int rank, float score){
        scoreView.setRank(rank, score);
    }
    /**
     * ScoreView.startRankAnimation reads the rank and score stored by setRank, so setRank must be
     * called first.
     */
    public void startRankAnimation(int rank, float score) {
        scoreView.startRankAnimation(this.rank, this.score);
    }
    
    /**
     * Does nothing when called before inflation, while scoreView is still null.
     */
    public void setOnCleanMemoryListener(ScoreView.OnCleanMemoryListener listener) {
        if(scoreView != null){
            scoreView.setOnCleanMemoryListener(listener);
        }
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Frame animation from R.anim.rocker_flash_all; it is started below, so it plays before
        // any launch begins.
        rockerDrawable = (AnimationDrawable)context.getResources().getDrawable(R.anim.rocker_flash_all);

        rockerImage = (ImageView) findViewById(R.id.rocker_image);
        rockerImage.setImageDrawable(rockerDrawable);
        int baseHeight = context.getResources().getDimensionPixelSize(R.dimen.rocker_height);
        
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Net offset is screen height minus rocker height minus 71 dp. At density 3: 1920 - 400 -
        // 363 + 150 = 1307.
        baseTopMargin = Utils.getScreenHeight(context) - baseHeight - Utils.dip2px(context, 121) + Utils.dip2px(context, 50);
        lp.topMargin = baseTopMargin;
        rockerImage.setLayoutParams(lp);
        rockerDrawable.start();
        
        flashImage = (ImageView) findViewById(R.id.flash_image);
        // The flash stays fully transparent until the fade-in raises its alpha.
        flashImage.setAlpha(0);
        
        scoreView = (ScoreView)findViewById(R.id.score_view);
        // The score view's width is the shorter screen side; it is centred with 19 dp side
        // margins.
        int minLen = Math.min(Utils.getScreenHeight(context), Utils.getScreenWidth(context));
        android.widget.RelativeLayout.LayoutParams lpL = new android.widget.RelativeLayout.LayoutParams(minLen 
                ,android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpL.addRule(RelativeLayout.CENTER_IN_PARENT);
        int margin = Utils.dip2px(context, 19);
        lpL.leftMargin = margin;
        lpL.rightMargin = margin;
        scoreView.setLayoutParams(lpL);
        // Stays hidden until RockerEndListener shows it.
        scoreView.setVisibility(View.INVISIBLE);
    }

    /**
     * Called from RockerStartListener so each run begins from the resting sizes. The flash goes
     * back to the rocker dimensions and the rocker goes back to baseTopMargin, undoing what
     * RockerResizeListener changed.
     */
    final void resetLayout() {
        int flashViewHeight = context.getResources().getDimensionPixelSize(R.dimen.rocker_height);
        int flashViewWidth = context.getResources().getDimensionPixelSize(R.dimen.rocker_width);
        
        RelativeLayout.LayoutParams lpf = (RelativeLayout.LayoutParams)flashImage.getLayoutParams();
        lpf.height = flashViewHeight;
        lpf.width = flashViewWidth;
        flashImage.setLayoutParams(lpf);
        
        RelativeLayout.LayoutParams lpr = (RelativeLayout.LayoutParams)rockerImage.getLayoutParams();
        lpr.topMargin = baseTopMargin;
        rockerImage.setLayoutParams(lpr);
    }
}
