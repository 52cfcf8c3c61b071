package com.evrotia.browser.extension.accelerateplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evrotia.browser.core.IBrowserCallback;
import com.evrotia.browser.core.ITab;
import com.evrotia.browser.extension.ExtensionInfo;
import com.evrotia.browser.extension.IBaseExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> toasts = new ArrayList<String>();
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
    private Extension discover() throws Exception {
        ExtensionInfo info = MainActivity.getAllExtensionInfo()[0];
        return (Extension) Class.forName(info.className).getConstructor(Context.class, String.class)
                .newInstance(context, context.getPackageName());
    }

    @Test
    public void broadcastFromBoostScreenShowsToast() throws Exception {
        Extension extension = discover();
        extension.setBrowserCallback(callback);
        extension.onAdd();
        Intent intent = new Intent(Constant.BORADCAST_CATEGORY).putExtra(Constant.MEMORY_FREED, 12.346f);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[已释放12.35ＭB内存/1000]", toasts.toString());
    }
}
