/*
 * Feeds a list view with one row per entry in names, each row showing the name and either clearing
 * its image or leaving it enabled depending on whether the matching icons entry is empty. The
 * lists are held by reference, so the row count follows names and icons must have at least as many
 * entries.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class DetailsAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<String> icons;
    ArrayList<String> names;
    ArrayList<String> extras;


    public DetailsAdapter(Context context, ArrayList<String>
            Names, ArrayList<String> ICONS, ArrayList<String> extraText) {

        names = Names;
        icons = ICONS;
        extras = extraText;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public final int getCount() {

        return names.size();
    }

    @Override
    public final Object getItem(int position) {

        return names.get(position);
    }

    @Override
    public final long getItemId(int position) {

        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        View rowView;



            // Each call inflates a new row rather than reusing convertView, so no view state
            // carries over between positions.
            rowView = inflater.inflate(R.layout.listviewdetalis, null);

            TextView name = rowView.findViewById(R.id.nameeditetext);
            ImageView user_img = rowView.findViewById(R.id.user_img);

            String name_p = names.get(position);

            // matches("") is true only for an empty string, so a blank icon entry clears the
            // picture; any other value keeps the layout's image and only enables the view.
            if (icons.get(position).toString().matches("")){

                user_img.setImageBitmap(null);

            }else {

                user_img.setEnabled(true);

            }

        name.setText(name_p);

        return rowView;
    }


}
