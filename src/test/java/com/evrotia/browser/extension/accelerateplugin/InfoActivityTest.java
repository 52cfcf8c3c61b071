/*
 * Checks the plug-in's info screen under Robolectric. InfoActivity shows the icon and title over a
 * two-page pager of PluginSettingFragment and PluginAboutFragmet, and the settings page lays out
 * its rows in a LinearListView. The helpers find that list by walking the view tree, read texts by
 * id and read the check box on row 1. Tests click rows and follow the intents the application
 * records. ExtraRowsFragment and the adapter test probe LinearListView's click handling and row
 * reuse directly.
 */
package com.evrotia.browser.extension.accelerateplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.browser.addon.item.ListItem;
import com.evrotia.browser.addon.item.ListItemHolder;
import com.evrotia.browser.addon.view.ItemClickListener;
import com.evrotia.browser.addon.view.LinearListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Runs a depth-first, pre-order search that includes the root and returns the first view of
     * the given class, or null when there is none. This lets tests find views by class instead of
     * by id.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static LinearListView settings(FragmentActivity activity) {
        // Searches from the decor view so that fragment content inside the pager is found too. It
        // returns the first LinearListView in tree order.
        return find(activity.getWindow().getDecorView(), LinearListView.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean toggleOn(FragmentActivity activity) {
        // Row 1 holds the toggle. If the list has fewer than two rows, getChildAt returns null and
        // this throws.
        return ((CheckBox) settings(activity).getChildAt(1).findViewById(R.id.item_toggle)).isChecked();
    }

    private InfoActivity open() {
        // setup() runs the lifecycle through resume and visible, so the pager's fragments are
        // attached before any view is read.
        return Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    @Test
    public void showsIconTitleThenSettingsAndAboutPages() {
        InfoActivity activity = open();
        ImageView icon = (ImageView) activity.findViewById(R.id.extension_icon);
        // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from,
        // so this checks the resource itself rather than an equal-looking image.
        assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(context.getString(R.string.extension_title), text(activity.getWindow().getDecorView(), R.id.extension_title));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.extension_pager);
        // Page 0 is the settings fragment and page 1 the about fragment, as the next two lines
        // check.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((PluginViewPagerAdapter) pager.getAdapter()).getItem(0) instanceof PluginSettingFragment);
        assertTrue(((PluginViewPagerAdapter) pager.getAdapter()).getItem(1) instanceof PluginAboutFragmet);
    }

    @Test
    public void settingsRowsOpenWhiteListFlipToggleAndOpenAppDetails() {
        InfoActivity activity = open();
        LinearListView rows = settings(activity);
        // Rows 1 and 2 take their titles from the attr_text array in order, after the fixed
        // white-list row at 0.
        String[] attrs = context.getResources().getStringArray(R.array.attr_text);
        assertEquals(3, rows.getChildCount());
        assertEquals(context.getString(R.string.whitelist), text(rows.getChildAt(0), R.id.item_title));
        assertEquals(attrs[0], text(rows.getChildAt(1), R.id.item_title));
        assertEquals(attrs[1], text(rows.getChildAt(2), R.id.item_title));

        rows.getChildAt(0).performClick();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(WhiteListActivity.class.getName(), started.getComponent().getClassName());
        // The extra marks that the white list was entered from settings, which changes how
        // WhiteListActivity behaves on opening and on Back.
        assertTrue(started.getBooleanExtra(Constant.IS_ENTER_FROM_SETTING, false));

        assertFalse(toggleOn(activity));
        // Clicking anywhere on the row flips the check box, not only a click on the box itself.
        rows.getChildAt(1).performClick();
        assertTrue(toggleOn(activity));
        // A newly opened activity already shows the toggle on, so the click's state is stored
        // outside the activity instance.
        assertTrue(toggleOn(open()));

        rows.getChildAt(2).performClick();
        started = shadowOf(context).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The app details screen is opened for the plug-in's own package through a package: URI.
        assertEquals("package:" + context.getPackageName(), started.getDataString());
    }

    @Test
    public void aboutShowsDescriptionPublicityAndTitleInWhite() {
        // The about page's views are already in the window after setup without any page change, so
        // they can be reached from the root view.
        View about = open().findViewById(R.id.about_light).getRootView();
        TextView light = (TextView) about.findViewById(R.id.about_light);
        assertEquals(context.getString(R.string.extension_title), light.getText().toString());
        // Compares the resolved color value, not the resource id.
        assertEquals(context.getResources().getColor(R.color.white), light.getCurrentTextColor());
        assertEquals(context.getString(R.string.description), text(about, R.id.about_description));
        ImageView publicity = (ImageView) about.findViewById(R.id.about_publicity);
        assertEquals(R.drawable.extension_publicity, shadowOf(publicity.getDrawable()).getCreatedFromResId());
    }

    /** Adds a row with an id that has no handler, and the toggle again but not clickable. */
    public static class ExtraRowsFragment extends PluginSettingFragment {
        /**
         * Appends two rows after the three standard ones, so they sit at indexes 3 and 4 in the
         * test. It relies on the list from super being mutable. Id 3 is one the fragment does not
         * handle, and id 1 is the toggle's, so only the clickable flag keeps row 4 from flipping
         * its box.
         */
        @Override
        public List getSettingAttrs() {
            List items = super.getSettingAttrs();
            ListItem noHandler = new ListItem();
            noHandler.id = 3;
            noHandler.clickable = true;
            ListItem notClickable = new ListItem();
            notClickable.id = 1;
            items.add(noHandler);
            items.add(notClickable);
            return items;
        }
    }

    @Test
    public void rowWithoutHandlerOrClickDoesNothing() {
        // A bare FragmentActivity hosts the fragment in android.R.id.content, with no InfoActivity
        // or pager involved.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ExtraRowsFragment()).commit();
        // commit() only schedules the transaction; this runs it now so the rows exist before they
        // are clicked.
        activity.getSupportFragmentManager().executePendingTransactions();
        LinearListView rows = settings(activity);
        rows.getChildAt(3).performClick();
        rows.getChildAt(4).performClick();
        assertNull(shadowOf(context).getNextStartedActivity());
        // Row 4 shares id 1 with the toggle, yet its box stays unchecked because the row is not
        // clickable.
        assertFalse(((CheckBox) rows.getChildAt(4).findViewById(R.id.item_toggle)).isChecked());
    }

    @Test
    public void linearListViewRebuildsRowsReusingOldOnes() {
        // A mutable copy is needed, because the list returned by Arrays.asList could not take the
        // insert at index 0 later on.
        final List<String> titles = new ArrayList<String>(Arrays.asList("a", "b"));
        BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return titles.size();
            }

            public Object getItem(int position) {
                ListItem item = new ListItem();
                item.title = titles.get(position);
                // Only the title "c" gives a non-clickable item, so inserting "c" at the front
                // checks that clickability follows the data after a rebuild.
                item.clickable = !"c".equals(item.title);
                return item;
            }

            public long getItemId(int position) {
                return position;
            }

            // Reuses convertView when the list passes one, and on every call sets a new
            // ListItemHolder carrying the current position.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.extension_setting_item, parent, false);
                ListItemHolder holder = new ListItemHolder();
                holder.position = position;
                view.setTag(holder);
                ((TextView) view.findViewById(R.id.item_title)).setText(titles.get(position));
                return view;
            }
        };
        // Built directly with null attributes instead of being inflated from a layout.
        LinearListView list = new LinearListView(context, null);
        list.setAdapter(adapter);
        // Kept so the test can check that, after the data change, row 0 is the same View object
        // rebound to new data.
        View first = list.getChildAt(0);
        final List<Integer> clicked = new ArrayList<Integer>();
        list.setOnItemClickListener(new ItemClickListener() {
            public void onItemClicked(int position, View view) {
                clicked.add(position);
            }
        });
        // Inserting "c" at 0 shifts "a" and "b" to positions 1 and 2 and grows the list from two
        // rows to three.
        titles.add(0, "c");
        adapter.notifyDataSetChanged();
        assertEquals(3, list.getChildCount());
        assertSame(first, list.getChildAt(0));
        assertEquals("c", text(first, R.id.item_title));
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        // Row 0 is now "c" and not clickable, so only the click on row 2 ("b") is reported, with
        // its new position 2.
        assertEquals(Arrays.asList(2), clicked);
    }
}
