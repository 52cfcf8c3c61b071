/*
 * Feeds a list of AppData rows, each showing an icon, a name, a system-or-installed label and a
 * checkbox. Checkbox state lives in a SparseBooleanArray keyed by list position, filled once in
 * the constructor by matching package names against the given white list. Callers read getSelected
 * and getWhiteList to inspect or change that state. Because selection is keyed by position,
 * reordering appList after construction would pair checkboxes with the wrong apps.
 */
package com.evrotia.browser.extension.accelerateplugin.model;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.browser.extension.accelerateplugin.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list of AppData; getItem casts each element.
     */
    private List appList;
    /**
     * Checked state per row position; a position never put reads back as false.
     */
    private SparseBooleanArray selected;
    /**
     * Package names of apps that matched the caller's white list, one entry per matched app.
     */
    private List whiteList;
    private String systemLabel;
    private String installLabel;

    public AppListAdapter(Context context, List appList, List whiteList) {
        super();
        this.context = context;
        this.appList = appList;
        // Labels are resolved once here so getView does not look them up for every row.
        systemLabel = context.getResources().getString(R.string.system_apps);
        installLabel = context.getResources().getString(R.string.installed_apps);
        initSelection(whiteList);
    }

    /**
     * Selection is built by position. Each index is set to false, then to true if its package name
     * equals a white-list entry. Matched names go into this.whiteList in list order. An empty or null
     * white list leaves both empty, so every checkbox reads unchecked.
     */
    private void initSelection(List whiteList) {
        // Both structures exist before the null check, so the getters return empty, non-null
        // objects when the white list is null.
        selected = new SparseBooleanArray(appList.size());
        this.whiteList = new ArrayList(appList.size());
        if (appList == null || whiteList == null) {
            return ;
        }
        if (whiteList != null && whiteList.size() > 0) {
            for (int i = 0, len = appList.size(); i < len; i++) {
                selected.put(i, false);
                AppData appData = (AppData) appList.get(i);
                // The inner loop stops at the first match, so duplicate white-list entries add a
                // package only once per app. Two apps sharing a package name would each add it.
                for (int j = 0; j < whiteList.size(); j++) {
                    if (appData.getPackageName().equals(whiteList.get(j))) {
                        selected.put(i, true);
                        this.whiteList.add(appData.getPackageName());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public AppData getItem(int position) {
        return (AppData) appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AppHolder holder;
        // A recycled row keeps its cached AppHolder, so findViewById runs only when a row is first
        // inflated. Every field is rebound below, which overwrites data left from a previous
        // position.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent, the row root's own layout params are not resolved against the
            // list.
            view = inflater.inflate(R.layout.appinfo_item, null);
            holder = new AppHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.appName = (TextView) view.findViewById(R.id.name);
            holder.appType = (TextView) view.findViewById(R.id.type);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AppHolder) view.getTag();
        }
        
        AppData appData = getItem(position);
        holder.appName.setText(appData.getAppName());
        // The type view shows the label of appType.
        holder.appType.setText(appData.getAppType() == AppData.TYPE_SYS ? systemLabel : installLabel);
        holder.icon.setImageDrawable(appData.getIcon());
        // A position with no entry in selected shows unchecked.
        holder.checkBox.setChecked(selected.get(position));

        return view;
    }

    public List getWhiteList() {
        return whiteList;
    }

    public SparseBooleanArray getSelected() {
        return selected;
    }

    /**
     * Caches the four child views of one row; it is stored as the row's tag.
     */
    public static class AppHolder {
        public ImageView icon;
        public TextView appName;
        public TextView appType;
        public CheckBox checkBox;
    }
}
