/*
 * Drives KillProcessActivity, the boost screen, under Robolectric with a controlled
 * ActivityManager. setUp fixes available memory at half of TaskManager.getTotalMem() and queues
 * AsyncTask work in backgroundWork, so each test chooses when a boost's background step runs. Time
 * is advanced on the main looper with idle to play the animations and delays. Results are read
 * from score_text, the lit stars and memoryFreed. Tests cover which processes are killed, the
 * rocker and rating sequence, a second clean through clean_b, the rank thresholds and the toast on
 * Back.
 */
package com.evrotia.browser.extension.accelerateplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.browser.extension.accelerateplugin.control.HistoryHelper;
import com.evrotia.browser.extension.accelerateplugin.control.TaskManager;
import com.evrotia.browser.extension.accelerateplugin.view.ScoreView;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KillProcessActivityTest {
    /**
     * The tests treat getTotalMem as megabytes, multiplying it by MB to get the bytes that
     * MemoryInfo takes.
     */
    private static final long MB = 1024 * 1024;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowActivityManager activityManager =
            shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    private final List<Runnable> backgroundWork = new ArrayList<Runnable>();

    @Before
    public void setUp() {
        // Robolectric empties the looper between tests, but not the animator list of an earlier
        // test, which would wait for a frame message that is gone.
        ValueAnimator.clearAllAnimations();
        // Queued work is not run until a test calls runBackgroundWork. Running an item runs the
        // task's background part, and its result still needs the main looper to be idled.
        ShadowPausedAsyncTask.overrideExecutor(backgroundWork::add);
        // Leaves half of total memory available unless a test sets another value.
        setAvailMem(TaskManager.getTotalMem() * MB / 2);
    }

    private void setAvailMem(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        activityManager.setMemoryInfo(info);
    }

    private KillProcessActivity open() {
        return Robolectric.buildActivity(KillProcessActivity.class).setup().get();
    }

    private void runBackgroundWork() {
        while (!backgroundWork.isEmpty()) {
            // Removes from the front in a loop, so work queued while running is also run, in
            // order.
            backgroundWork.remove(0).run();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int litStars(KillProcessActivity activity) {
        int lit = 0;
        for (int id : new int[] {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5}) {
            ImageView star = (ImageView) activity.findViewById(id);
            // A star counts as lit only when its drawable was loaded from star_yellow.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_yellow) {
                lit++;
            }
        }
        return lit;
    }

    private static String scoreText(KillProcessActivity activity) {
        return ((TextView) activity.findViewById(R.id.score_text)).getText().toString();
    }

    @Test
    public void boostKillsRunningAppsButNotWhitelistedOnes() {
        // Despite the method name, the names saved here act as the protected list: the kept
        // package must not be killed.
        new HistoryHelper().saveKilledPackageNames(context, Arrays.asList("com.example.kept"));
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        for (String name : new String[] {"com.example.other", "com.example.kept", context.getPackageName()}) {
            processes.add(new ActivityManager.RunningAppProcessInfo(name, 1, new String[] {name}));
        }
        activityManager.setProcesses(processes);
        open();
        runBackgroundWork();
        // getBackgroundPackage reports the last package passed to killBackgroundProcesses. Getting
        // com.example.other, the first of the three, shows that neither the kept package nor the
        // plug-in's own package was killed after it.
        assertEquals("com.example.other", activityManager.getBackgroundPackage());
    }

    @Test
    public void boostPlaysRockerThenRatesAndCloses() {
        // Only create() runs at first, so the boost task is queued and can be run before the rest
        // of the lifecycle.
        ActivityController<KillProcessActivity> controller = Robolectric.buildActivity(KillProcessActivity.class).create();
        runBackgroundWork();
        KillProcessActivity activity = controller.start().resume().visible().get();
        // Looper time, not wall time. After 4500 ms the score view is shown, but the screen closes
        // only within the next 3000 ms.
        idle(4500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.score_view).getVisibility());
        assertEquals(context.getString(R.string.boosted), scoreText(activity));
        assertEquals(5, litStars(activity));
        assertFalse(activity.isFinishing());
        idle(3000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cleanRunsAnotherBoostThatReportsFreedMemory() {
        final long total = TaskManager.getTotalMem();
        // With total T MB, available memory is set to 300 MB below 85% of T before opening, and
        // the replaced killProcess raises it to exactly 85%, so the clean frees 300 MB.
        final long availAfter = total * 85 / 100;
        setAvailMem((availAfter - 300) * MB);
        KillProcessActivity activity = open();
        runBackgroundWork();
        idle(1500);
        // Replacing the field after the first boost means only the clean step uses this
        // killProcess.
        activity.taskManager = new TaskManager(activity) {
            @Override
            public void killProcess(Context context, List packages) {
                setAvailMem(availAfter * MB);
            }
        };
        activity.findViewById(R.id.clean_b).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.score_view).getVisibility());
        // Waits 2500 ms for the animation, runs the queued clean work, then waits 1500 ms for the
        // rating to show.
        idle(2500);
        runBackgroundWork();
        idle(1500);
        assertEquals(300f, activity.memoryFreed, 0f);
        assertEquals("已释放300.00MB内存", scoreText(activity));
        assertEquals(3, litStars(activity));
    }

    @Test
    public void finishButtonClosesTheScreen() {
        KillProcessActivity activity = open();
        activity.findViewById(R.id.finish_b).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rankFollowsUsedMemoryRatio() {
        KillProcessActivity activity = open();
        ScoreView scoreView = (ScoreView) activity.findViewById(R.id.score_view);
        idle(2500);
        // memoryFreed stays at 1 for every round, so only the ratio passed to updateRank changes.
        activity.memoryFreed = 1f;
        // Each ratio gives a rank equal to its index plus one: 0.009 gives 1, 0.01 gives 2, 0.1
        // gives 3, 0.2 gives 4 and 0.4 gives 5.
        float[] ratios = {0.009f, 0.01f, 0.1f, 0.2f, 0.4f};
        for (int rank = 1; rank <= 5; rank++) {
            scoreView.initStarRank();
            activity.setFinishNum(1);
            new CleanMemoryTask(activity).updateRank(ratios[rank - 1]);
            idle(1500);
            assertEquals(rank, litStars(activity));
        }
    }

    @Test
    public void backShowsRoundedFreedMemoryAndCloses() {
        KillProcessActivity activity = open();
        activity.memoryFreed = 3.141f;
        activity.onBackPressed();
        idle(0);
        // 3.141 is rounded to 3.14. On Back the amount appears as an Android toast on the screen
        // itself, not through the browser callback.
        assertEquals("已释放3.14\uff2dB内存", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A negative amount is shown as 0.0 here as well.
        activity.memoryFreed = -2f;
        activity.onBackPressed();
        idle(0);
        assertEquals("已释放0.0\uff2dB内存", ShadowToast.getTextOfLatestToast());
    }
}
