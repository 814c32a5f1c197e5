/*
 * Feeds an ExpandableListView with string headers and their string rows. Header order comes from
 * the groups list, and each header's rows are found by using the header text itself as the key
 * into childrenByGroup, so every header must appear as a key there. Header and row views are
 * inflated once and then reused whenever the list passes back a recycled view, and both get a
 * leading space added to their text.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public final class HelpListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    private HashMap<String, List<String>> childrenByGroup;

    public HelpListAdapter(Context context, List<String> groups, HashMap<String, List<String>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public long getChildId(int i, int j) {
        // IDs are plain positions, and hasStableIds returns false, so the list does not rely on
        // them staying fixed when the data changes.
        return j;
    }

    @Override
    public int getChildrenCount(int i) {
        // The lookup goes by header text, so two headers with the same text share one child list.
        return childrenByGroup.get(groups.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        return true;
    }

    @Override
    public Object getChild(int i, int j) {
        return childrenByGroup.get(groups.get(i)).get(j);
    }

    @Override
    public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
        String childText = (String) getChild(i, j);
        View itemView = view;
        if(view == null) {
            itemView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.help_list, null);
        }
        ((TextView)itemView.findViewById(R.id.des)).setText(" ".concat(String.valueOf(childText)));
        return itemView;
    }

    @Override
    public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
        String groupText = (String) getGroup(i);
        View header = view;
        if(view == null) {
            header = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.help_header, null);
        }
        TextView groupTitle = header.findViewById(R.id.title);
        groupTitle.setTypeface(null, Typeface.BOLD);
        groupTitle.setText(" ".concat(String.valueOf(groupText)));
        return header;
    }
}
