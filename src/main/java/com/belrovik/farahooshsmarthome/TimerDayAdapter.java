/*
 * Supplies one row per entry of days, in list order, showing each entry as the day name.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class TimerDayAdapter extends BaseAdapter {
    ArrayList<String> days;
    LayoutInflater inflater;

    public TimerDayAdapter(Context context, ArrayList<String> days) {
        this.days = days;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.days.size();
    }

    @Override
    public Object getItem(int position) {
        return this.days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // Inflates a new row on each call instead of reusing rowView. The list is held by
        // reference, so the caller's later edits appear once the list is refreshed.
        View firstView = this.inflater.inflate(R.layout.timer_list_view_select_day, null);
        ((TextView) firstView.findViewById(R.id.day_name)).setText(this.days.get(position));
        return firstView;
    }
}
