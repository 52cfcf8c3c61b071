/*
 * Shows the boost result: a text line, five stars, and clean and finish buttons.
 * startRankAnimation sets the text from the stored score, then reveals the first rank stars 300 ms
 * apart, each with a star animation. The clean button hands off to an OnCleanMemoryListener, and
 * the finish button closes the host activity. Helper classes in the package read the
 * package-visible fields, and the context must be an Activity because finishActivity casts it.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.browser.extension.accelerateplugin.R;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScoreView extends LinearLayout implements View.OnClickListener {
    Animation starAnimation;
    private OnCleanMemoryListener cleanListener;
    /**
     * Stars in display order; index i is lit when rank exceeds i.
     */
    List starImages;
    int rank = 0;
    private Context context;
    private ImageView star1, star2, star3, star4, star5;
    /**
     * A ScoreTimeoutRunnable kept so onClick can remove it from this view's queue.
     */
    Runnable hideRunnable;
    private TextView scoreText;
    private ValueAnimator scoreAnimator;
    private Button cleanButton;
    private Button finishButton;
    /**
     * Set by StarRevealRunnable when the last ranked star is revealed, and cleared at the start of
     * each rate animation.
     */
    boolean rateFinished = false;
    boolean cleanPressed = false;
    private int lastRank = -1;
    private float rankScore = 0;

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ScoreView(Context context) {
        super(context);
        this.context = context;
    }
    public void setOnCleanMemoryListener(OnCleanMemoryListener listener){
        this.cleanListener = listener;
    }
    @Override
    protected void onFinishInflate() {
        // Child lookups happen here, not in the constructors, because children exist only after
        // inflation.
        hideRunnable = new ScoreTimeoutRunnable(this);

        starAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_star);
        starAnimation.setAnimationListener(new StarAnimationListener(this));
        scoreText = (TextView)findViewById(R.id.score_text);
        scoreText.setText("");

        cleanButton = (Button)findViewById(R.id.clean_b);
        cleanButton.setOnClickListener(this);
        finishButton = (Button)findViewById(R.id.finish_b);
        finishButton.setOnClickListener(this);
        finishButton.setVisibility(View.INVISIBLE);

        star1 = (ImageView)findViewById(R.id.star1);
        star2 = (ImageView)findViewById(R.id.star2);
        star3 = (ImageView)findViewById(R.id.star3);
        star4 = (ImageView)findViewById(R.id.star4);
        star5 = (ImageView)findViewById(R.id.star5);
        starImages = new ArrayList();
        starImages.add(star1);
        starImages.add(star2);
        starImages.add(star3);
        starImages.add(star4);
        starImages.add(star5);

        initAnimator();
        super.onFinishInflate();
    }

    /**
     * Counts from 0 to 50 over 2 s after a 0.5 s delay; StarRankListener turns star i yellow once
     * the value reaches 10 * i.
     */
    private void initAnimator() {
        scoreAnimator = ValueAnimator.ofInt(new int[] {
                0, 50
        });
        scoreAnimator.setStartDelay(500L);
        scoreAnimator.setDuration(2000L);
        scoreAnimator.setInterpolator(new LinearInterpolator());
        scoreAnimator.addUpdateListener(new StarRankListener(this));
        scoreAnimator.addListener(new StarAnimationAdapter(this));
    }
    public void initStarRank(){
        Iterator iterator = starImages.iterator();
        while (iterator.hasNext()) {
            ImageView starImage = (ImageView) iterator.next();
            starImage.setImageResource(R.drawable.star_grey);
        }
    }
    /**
     * rank 0 reveals nothing, and a rank above five throws IndexOutOfBoundsException from
     * starImages.get.
     */
    public void startRateAnimation() {
        rateFinished = false;
        starAnimation.reset();
        for (int i = 0; i < rank; i++) {
            ImageView starImage = (ImageView) starImages.get(i);
            // Delays grow by 300 ms per star, so rank 3 schedules reveals at 0, 300 and 600 ms.
            starImage.postDelayed(new StarRevealRunnable(this ,starImage), 300 * i);
        }
    }
    public void setRank(int rank, float rankScore){
        this.rank = rank;
        this.rankScore = rankScore;
    }
    /**
     * Both arguments are ignored. A stored score of exactly 0 shows the plain boosted text and
     * forces five stars; any other score is formatted into percent_boosted.
     */
    public void startRankAnimation(int rank, float score){
        if(this.rankScore == 0){
            scoreText.setText(context.getResources().getString(R.string.boosted));
            this.rank = 5;
        } else {
            scoreText.setText(String.format(context.getResources().getString(R.string.percent_boosted), this.rankScore));
        }
        startRateAnimation();
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.clean_b:
                cleanPressed = true;
                starAnimation.cancel();
                // cleanPressed stays true only when removeCallbacks returns false, and that keeps
                // a later ScoreTimeoutRunnable from finishing the activity.
                if (this.removeCallbacks(hideRunnable)) {
                    cleanPressed = false;
                }
                if(cleanListener != null){
                    cleanListener.startCleanMemory();
                }
                break;
            case R.id.finish_b:
                finishActivity();
                break;
                
        }
    }
    final void finishActivity(){
        ((Activity)context).finish();
    }

    /**
     * Implemented by the host to start memory cleaning when the clean button is pressed.
     */
    public interface OnCleanMemoryListener {
        void startCleanMemory();
    }

}
