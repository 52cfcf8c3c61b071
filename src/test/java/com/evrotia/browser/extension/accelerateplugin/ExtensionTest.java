/*
 * Checks the plug-in's extension as a host browser would see it under Robolectric. discover()
 * builds it by reflection from the first declared ExtensionInfo. A fake IBrowserCallback records
 * each toast as a "text/duration" string, and the tests drive the add-on bar entry, its click and
 * the freed-memory result. A result comes either from sendResult, which broadcasts it directly, or
 * from closing KillProcessActivity. Both result tests call onAdd first, and after onRemove a
 * result yields no toast. The tab field is shared with the callback, so nulling it makes
 * getCurrentTab return null.
 */
package com.evrotia.browser.extension.accelerateplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.evrotia.browser.core.IBrowserCallback;
import com.evrotia.browser.core.ITab;
import com.evrotia.browser.extension.ExtensionInfo;
import com.evrotia.browser.extension.IAddonBarExtention;
import com.evrotia.browser.extension.IBaseExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds each toast the extension asked the browser for, in arrival order. Tests compare its
     * toString, so one toast of duration 1000 reads as "[<text>/1000]".
     */
    private final List<String> toasts = new ArrayList<String>();
    /**
     * Not final: clickWithoutCallbackOrTabOpensNothing sets it to null so that the callback
     * reports no current tab.
     */
    private ITab tab = new ITab() {
    };

    private final IBrowserCallback callback = new IBrowserCallback() {
        public ITab getCurrentTab() {
            return tab;
        }

        public void showToast(IBaseExtension extension, String text, int duration) {
            toasts.add(text + "/" + duration);
        }
    };

    /** Creates the extension as the browser does, from the declared class name. */
    private Extension discover(Context context) throws Exception {
        // Index 0 works because exactly one extension is declared, as the first test asserts. The
        // (Context, String) constructor gets the package name of the same context, so a
        // ContextWrapper can change the package the extension looks up.
        ExtensionInfo info = MainActivity.getAllExtensionInfo()[0];
        return (Extension) Class.forName(info.className).getConstructor(Context.class, String.class)
                .newInstance(context, context.getPackageName());
    }

    private void sendResult(float memoryFreed) {
        context.sendBroadcast(new Intent(Constant.BORADCAST_CATEGORY).putExtra(Constant.MEMORY_FREED, memoryFreed));
        // Broadcasts are delivered through the main looper, so without idling here the receiver
        // would not run and no toast would be recorded before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void discoveryDeclaresOneExtensionOfBothTypes() throws Exception {
        ExtensionInfo[] infos = MainActivity.getAllExtensionInfo();
        assertEquals(1, infos.length);
        assertEquals("NextBrowser", infos[0].name);
        assertArrayEquals(new String[] {IBaseExtension.TYPE_NAME, IAddonBarExtention.TYPE_NAME}, infos[0].types);
        assertEquals(1, infos[0].version);
        assertNotNull(discover(context));
    }

    @Test
    public void addonBarEntryShowsResourcesAndPackageVersion() throws Exception {
        // Sets the versionName the package manager reports for this package; getVersion returning
        // "2.5" shows it reads the installed package's version rather than a fixed string.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "2.5";
        Extension extension = discover(context);
        assertEquals(context.getString(R.string.extension_title), extension.getTitle());
        assertEquals(context.getString(R.string.extension_summmary), extension.getSummary());
        assertEquals(context.getString(R.string.extension_description), extension.getDescription());
        assertEquals(context.getString(R.string.extension_developer), extension.getDeveloper());
        assertNotNull(extension.getIcon());
        assertEquals("2.5", extension.getVersion());
        assertEquals(6, extension.getApiVersion());
        assertTrue(extension.wantToShowInAddonBar());
        assertEquals(0, extension.getBadgeNumber());
        // A package name the package manager does not know makes getVersion fall back to "1.0"
        // instead of failing.
        Context unknownPackage = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.example.missing";
            }
        };
        assertEquals("1.0", discover(unknownPackage).getVersion());
    }

    @Test
    public void clickOpensWhiteListInNewTask() throws Exception {
        Extension extension = discover(context);
        extension.setBrowserCallback(callback);
        extension.onClick(context, tab);
        // The context is the application, so the shadow application records the start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WhiteListActivity.class.getName(), started.getComponent().getClassName());
        // Masks out the other flags, which may also be set; NEW_TASK is required when an activity
        // is started from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void clickWithoutCallbackOrTabOpensNothing() throws Exception {
        Extension extension = discover(context);
        // Covers two cases in turn: first with no callback set at all, then with a callback whose
        // current tab is null and a null tab argument. Neither may start an activity.
        extension.onClick(context, tab);
        tab = null;
        extension.setBrowserCallback(callback);
        extension.onClick(context, null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void boostScreenResultShowsToastInBrowser() throws Exception {
        Extension extension = discover(context);
        extension.setBrowserCallback(callback);
        extension.onAdd();
        // Background tasks are dropped, so KillProcessActivity's boost never runs and the test
        // sets memoryFreed itself.
        ShadowPausedAsyncTask.overrideExecutor(boost -> { });
        ActivityController<KillProcessActivity> controller = Robolectric.buildActivity(KillProcessActivity.class).setup();
        // 12.346 is rounded to two decimals in the toast, giving 12.35.
        controller.get().memoryFreed = 12.346f;
        // Tearing the screen down is what reports the result to the extension, which then asks the
        // browser for a toast of duration 1000.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[已释放12.35\uff2dB内存/1000]", toasts.toString());
    }

    @Test
    public void negativeResultShowsZeroAndRemovedExtensionShowsNothing() throws Exception {
        Extension extension = discover(context);
        extension.setBrowserCallback(callback);
        extension.onAdd();
        // A negative amount is shown as 0.0, with one decimal instead of the two used for positive
        // amounts. The 7f result sent after onRemove adds no second toast.
        sendResult(-5f);
        extension.onRemove();
        sendResult(7f);
        assertEquals("[已释放0.0\uff2dB内存/1000]", toasts.toString());
    }
}
