/*
 * Binds a grid of tiles, each an icon and a caption, from two parallel string lists: images holds
 * drawable resource ids as decimal text and letters holds the caption for the same index. getView
 * recycles tiles through a GridItemHolder stored as the view's tag, so the view lookups run only
 * when a tile is first inflated.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class GridAdapter extends BaseAdapter {

    private Context context;
    private List<String> images;
    private List<String> letters;
    LayoutInflater inflater;



    public GridAdapter(Context context, ArrayList<String> imageId , ArrayList<String> letters) {

        this.context = context;
        this.images = imageId;
        this.letters = letters;
    }
    @Override
    public final int getCount() {
        // The count comes from images, so letters must be at least as long or getView throws on
        // the missing index.
        return images.size();
    }

    @Override
    public final Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }



    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        View rowView =convertView;

       GridItemHolder holder;

        if(rowView == null){
            // The inflater is created only when a tile has to be built, from the context given to
            // the constructor.
            inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.gradview_view, null);
            // full width, 360px high
            rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 360));

            // Set the holder fields.
            holder = new GridItemHolder();

            holder.icon = rowView.findViewById(R.id.icons);
            holder.letter = rowView.findViewById(R.id.letter);

            rowView.setTag(holder);

       }else{

            // A recycled tile already carries its holder, so its icon and caption views are
            // reached without another lookup.
            holder = (GridItemHolder)rowView.getTag();
       }

        // The image entry is parsed as an int resource id; text that is not a decimal number
        // throws NumberFormatException here.
        holder.icon.setImageResource(Integer.parseInt(images.get(position)));
        holder.letter.setText(letters.get(position));

        return rowView;
    }



}
