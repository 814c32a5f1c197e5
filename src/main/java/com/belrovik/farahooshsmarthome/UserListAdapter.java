/*
 * Lists the users of one home from three parallel lists, one row per name, each showing the name
 * and user number with a delete button. Pressing delete opens the delete_question screen. It
 * passes the home extras read from the hosting activity's intent plus that row's user number, name
 * and id.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public final class UserListAdapter extends BaseAdapter {

    String homeId ;
    /**
     * names, ids and userNumbers are read by the same position. names sets the row count, so ids
     * and userNumbers must be at least as long.
     */
    ArrayList<String> names;
    ArrayList<String> ids;
    ArrayList<String> userNumbers;
    LayoutInflater inflater;
    private Context context;

    public UserListAdapter(Context context, String homeId,ArrayList<String> ids,ArrayList<String> names,ArrayList<String> userNumbers){
        this.names=names;
        this.userNumbers=userNumbers;
        this.homeId=homeId;
        this.ids = ids;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }
    @Override
    public int getCount() {

        return names.size();
    }

    @Override
    public Object getItem(int position) {

        return names.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
// row ui implementation:
        convertView = inflater.inflate(R.layout.listview_users,null);

        TextView titleTextView = convertView
                .findViewById(R.id.textView24);
        TextView numberTextView = convertView
                .findViewById(R.id.textView13);

        Button delete = convertView.findViewById(R.id.button45);
        String name = names.get(position);
        String userNumber =userNumbers.get(position);

        titleTextView.setText(name);
        numberTextView.setText(userNumber);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, delete_question.class);
                // The context must be an Activity started with extras holding home_id and
                // home_sim_number. Those two values are forwarded unchanged.
                Intent sourceIntent = ((Activity) context).getIntent();
                intent.putExtra("home_id", sourceIntent.getExtras().getString("home_id"));
                intent.putExtra("home_sim_number", sourceIntent.getExtras().getString("home_sim_number"));
                intent.putExtra("Activity_name", "user_managment");
                // position is the final parameter captured by this listener, so each button acts
                // on the row it was built for.
                intent.putExtra("user_number", userNumbers.get(position));
                intent.putExtra("name",names.get(position));
                intent.putExtra("id", ids.get(position));
                context.startActivity(intent);
            }
        });


        return convertView;
    }

}
