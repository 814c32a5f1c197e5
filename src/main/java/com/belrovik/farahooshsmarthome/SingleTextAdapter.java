/*
 * Feeds a list widget exactly one row that shows the string given at construction, by inflating
 * the listview_addalert layout and writing that string into its text view.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class SingleTextAdapter extends BaseAdapter {

    String text;

    LayoutInflater inflater;

    public SingleTextAdapter(Context context, String s) {

        text = s;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public final int getCount() {

        // The count is fixed, so the text is the only item.
        return 1;

    }

    @Override
    public final Object getItem(int position) {

        // The position is ignored, and every index returns the same stored string.
        return text;

    }

    @Override
    public final long getItemId(int position) {

        return position;

    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {

        // Each call inflates a new row and does not reuse v.
        View view = inflater.inflate(R.layout.listview_addalert, null);
        TextView t = (TextView) view.findViewById(R.id.textView22);
        t.setText(text);
        return view;
    }
}
