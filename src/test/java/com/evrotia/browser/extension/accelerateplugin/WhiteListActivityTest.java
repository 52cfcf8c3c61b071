/*
 * Checks WhiteListActivity, the screen where the user marks apps to protect from the boost. setUp
 * installs three ordinary apps, a system app and one whose package starts with "android.", then
 * saves gamma and an uninstalled package as the protected list through HistoryHelper. The app list
 * is loaded by AsyncTask work that load runs on demand, after which it idles the looper. rows
 * renders the adapter as +Name or -Name per selection state, so tests compare whole lists as one
 * string. IS_ENTER_FROM_SETTING decides between showing the list and going straight to
 * KillProcessActivity.
 */
package com.evrotia.browser.extension.accelerateplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.browser.extension.accelerateplugin.control.HistoryHelper;
import com.evrotia.browser.extension.accelerateplugin.model.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WhiteListActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final HistoryHelper history = new HistoryHelper();
    private final List<Runnable> backgroundWork = new ArrayList<Runnable>();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(backgroundWork::add);
        install("com.example.beta", "Beta", 0);
        install("com.example.alpha", "Alpha", 0);
        install("com.example.gamma", "Gamma", 0);
        install("com.example.system", "System app", ApplicationInfo.FLAG_SYSTEM);
        install("android.extra", "Android extra", 0);
        // com.example.removed is not installed, so it never becomes a row. The saved list
        // therefore has two entries, which confirmWhileLoadingSavesNothing expects to stay.
        history.saveKilledPackageNames(context, Arrays.asList("com.example.gamma", "com.example.removed"));
    }

    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // This label is the name the list shows, and the rows are ordered by it.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private WhiteListActivity open(boolean fromSetting) {
        Intent intent = new Intent(context, WhiteListActivity.class)
                .putExtra(Constant.IS_ENTER_FROM_SETTING, fromSetting);
        return Robolectric.buildActivity(WhiteListActivity.class, intent).setup().get();
    }

    private WhiteListActivity openAndLoad(boolean fromSetting) {
        return load(open(fromSetting));
    }

    private WhiteListActivity load(WhiteListActivity activity) {
        // Drains the queue from the front, so work queued while running is run too.
        while (!backgroundWork.isEmpty()) {
            backgroundWork.remove(0).run();
        }
        // Delivers the task's result to the main thread so that the adapter gets filled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String rows(WhiteListActivity activity) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            AppData app = activity.adapter.getItem(i);
            // getSelected is indexed like the adapter's items.
            rows.append(activity.adapter.getSelected().get(i) ? "+" : "-").append(app.getAppName()).append(' ');
        }
        return rows.toString().trim();
    }

    private static void tap(WhiteListActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.whitelist);
        // Clicks the list's child view at that position, so the list must already have laid out
        // that many children.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private Intent nextStarted() {
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void listsUserAppsProtectedFirstWhileSpinnerTurns() {
        WhiteListActivity activity = open(false);
        assertEquals(View.VISIBLE, activity.rotateView.getVisibility());
        // While the background work is held back, the spinner is shown and animating.
        assertTrue(activity.rotateView.getAnimation().hasStarted());
        load(activity);
        assertEquals(View.GONE, activity.rotateView.getVisibility());
        // Protected apps come first, then the rest by label. The system app, the android.extra
        // package and the saved but uninstalled package are all left out.
        assertEquals("+Gamma -Alpha -Beta", rows(activity));
        View row = ((ListView) activity.findViewById(R.id.whitelist)).getChildAt(0);
        assertEquals("Gamma", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(context.getString(R.string.installed_apps), ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.check)).isChecked());
    }

    @Test
    public void tapTogglesProtection() {
        WhiteListActivity activity = openAndLoad(false);
        tap(activity, 1);
        assertEquals("+Gamma +Alpha -Beta", rows(activity));
        // getWhiteList gives the package names of the selected rows in row order.
        assertEquals(Arrays.asList("com.example.gamma", "com.example.alpha"), activity.adapter.getWhiteList());
        assertTrue(((CheckBox) ((ListView) activity.findViewById(R.id.whitelist)).getChildAt(1).findViewById(R.id.check)).isChecked());
        assertTrue(activity.hasChanged);
        tap(activity, 0);
        assertEquals("-Gamma +Alpha -Beta", rows(activity));
        assertEquals(Arrays.asList("com.example.alpha"), activity.adapter.getWhiteList());
    }

    @Test
    public void confirmSavesBoostsAndReopeningShowsTheChoice() {
        WhiteListActivity activity = openAndLoad(false);
        // Row 2 is Beta. Protecting it and confirming saves gamma and beta, compared as sets
        // because the saved order is not asserted.
        tap(activity, 2);
        activity.findViewById(R.id.confirm).performClick();
        assertEquals(KillProcessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(new HashSet<String>(Arrays.asList("com.example.gamma", "com.example.beta")),
                new HashSet<String>(history.getKilledPackageNames(context)));
        // Reopened, the two protected apps lead in label order, so Beta now comes before Gamma.
        assertEquals("+Beta +Gamma -Alpha", rows(openAndLoad(true)));
    }

    @Test
    public void firstVisitFromBarShowsListLaterOnesBoostAndSettingsAlwaysShows() {
        // Nothing is saved between the first and second opens, so the first one must have recorded
        // something that makes the second go straight to the boost.
        assertFalse(open(false).isFinishing());
        assertNull(nextStarted());
        assertTrue(open(false).isFinishing());
        assertEquals(KillProcessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(open(true).isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void confirmWhileLoadingSavesNothing() {
        WhiteListActivity activity = open(false);
        // Confirming before the list has loaded starts the boost without writing anything, so both
        // saved names remain, the uninstalled one included.
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(KillProcessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, history.getKilledPackageNames(context).size());
    }

    @Test
    public void backFromSettingsSavesWithoutBoosting() {
        WhiteListActivity activity = openAndLoad(true);
        tap(activity, 0);
        // Unticking gamma and pressing Back from settings saves the now empty list and starts no
        // boost.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        assertEquals(0, history.getKilledPackageNames(context).size());
    }
}
