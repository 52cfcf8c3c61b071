/*
 * Stand-in for the browser that loads this plug-in, which is not to be had here. Run under
 * Robolectric (README: the start command), it does the browser's part and no more: it reads
 * MainActivity.getAllExtensionInfo(), creates each extension by class name with the plug-in's
 * context and package name, hands it a callback, adds it, prints its add-on bar entry and clicks
 * it. Then it opens each activity that Android was asked to start, prints what the screen shows,
 * presses its confirm or Back button as a person would, and prints every toast.
 */
package com.evrotia.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.browser.core.IBrowserCallback;
import com.evrotia.browser.core.ITab;
import com.evrotia.browser.extension.ExtensionInfo;
import com.evrotia.browser.extension.IAddonBarExtention;
import com.evrotia.browser.extension.IBaseExtension;
import com.evrotia.browser.extension.accelerateplugin.MainActivity;
import com.evrotia.browser.extension.accelerateplugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExampleBrowser {
    private final Application context = RuntimeEnvironment.getApplication();
    private final ITab tab = new ITab() {
    };

    private final IBrowserCallback callback = new IBrowserCallback() {
        public ITab getCurrentTab() {
            return tab;
        }

        public void showToast(IBaseExtension extension, String text, int duration) {
            System.out.println("[browser toast, " + duration + " ms] " + text);
        }
    };

    @Test
    public void run() throws Exception {
        // Background work runs at once, on this thread, so that every run prints the same.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (ExtensionInfo info : MainActivity.getAllExtensionInfo()) {
            System.out.println("extension " + info.name + " " + info.className + " "
                    + Arrays.toString(info.types) + " version " + info.version);
            IBaseExtension extension = (IBaseExtension) Class.forName(info.className)
                    .getConstructor(Context.class, String.class).newInstance(context, context.getPackageName());
            extension.setBrowserCallback(callback);
            extension.onAdd();
            System.out.println("  title: " + extension.getTitle() + "\n  summary: " + extension.getSummary()
                    + "\n  description: " + extension.getDescription() + "\n  developer: " + extension.getDeveloper()
                    + "\n  version: " + extension.getVersion() + "\n  update log: " + extension.getUpdateLog()
                    + "\n  API: " + extension.getApiVersion() + "\n  icon: " + name(extension.getIcon()));
            if (extension instanceof IAddonBarExtention) {
                IAddonBarExtention bar = (IAddonBarExtention) extension;
                System.out.println("  in the add-on bar: " + bar.wantToShowInAddonBar() + ", badge " + bar.getBadgeNumber());
                System.out.println("click on the add-on bar entry");
                bar.onClick(context, tab);
            }
            openStartedActivities();
            extension.onRemove();
        }
    }

    private void openStartedActivities() {
        Intent intent;
        while ((intent = shadowOf(context).getNextStartedActivity()) != null) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(activityClass(intent), intent).setup();
            Activity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            System.out.println("screen " + activity.getClass().getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView(), "  ");
            View confirm = activity.findViewById(R.id.confirm);
            if (confirm != null) {
                System.out.println("press " + ((TextView) confirm).getText());
                confirm.performClick();
            } else {
                System.out.println("press Back");
                activity.onBackPressed();
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            System.out.println("screen " + activity.getClass().getSimpleName() + " closed: " + activity.isFinishing());
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name of the resource that the drawable came from. */
    private static String name(Drawable drawable) {
        int id = shadowOf(drawable).getCreatedFromResId();
        return id == -1 ? String.valueOf(drawable) : "<" + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + ">";
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof CheckBox) {
            System.out.println(indent + (((CheckBox) view).isChecked() ? "[x]" : "[ ]"));
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + name(((ImageView) view).getDrawable()));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
