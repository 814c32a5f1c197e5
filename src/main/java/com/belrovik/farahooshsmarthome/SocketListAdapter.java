/*
 * Lists socket channel names, each row with a switch that sets an on or off label and a button
 * that opens timer_3 for that channel. The switch only changes the row's local label, which the
 * button then sends as "status" along with the host intent's home and device extras, the row name,
 * and a computed device_id_send and parameter. The host activity's intent must carry extras with a
 * numeric device_id and an Activity_name.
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
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public final class SocketListAdapter extends BaseAdapter {
    ArrayList<String> names;
    LayoutInflater inflater;
    String state = "خاموش";

    public SocketListAdapter(Context context, ArrayList<String> names) {
        this.names = names;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    private Context context;

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int pos) {
        return names.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View convertView,
                        ViewGroup parent) {
        convertView = inflater.inflate(R.layout.listview_select_socket, null);
        TextView name = convertView.findViewById(R.id.textView24);
        Button select_socket_button = convertView.findViewById(R.id.button45);
        Switch socket_switch = convertView.findViewById(R.id.switch2);
        // Each row keeps its own state, set by its own switch, so a click sends that row's value.
        final String[] rowState = {"روشن"};
        final String name_final = names.get(pos);

        socket_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A checked switch stores the off label and an unchecked one the on label. The
                // switch's initial state is not set here, so an untouched row keeps its starting
                // on label.
                if (isChecked ==true){
            rowState[0]="خاموش";

        }else {
            rowState[0]="روشن";

                }
            }
        });


        name.setText(name_final);


        select_socket_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getApplicationContext(), timer_3.class);
                Intent i =((Activity)context).getIntent();
                intent.putExtra("home_id",i.getExtras().getString("home_id"));
                intent.putExtra("home_sim_number",i.getExtras().getString("home_sim_number"));
                intent.putExtra("device_id",i.getExtras().getString("device_id"));
                intent.putExtra("device_name",i.getExtras().getString("device_name"));
                intent.putExtra("Activity_name",i.getExtras().getString("Activity_name"));
                intent.putExtra("Activity_name_timer_active",i.getExtras().getString("Activity_name"));
                intent.putExtra("item_name",name_final);
                intent.putExtra("status",rowState[0]);
                // Row 0 of a non-relay device maps to a fixed key: rfsocket sends parameter "5"
                // and device_id + 5, any other type "4" and device_id + 4. Relays and every other
                // row send parameter pos and device_id + pos + 1. With device_id "10": rfsocket
                // row 0 gives "15" and "5", light switch row 0 gives "14" and "4", row 2 gives
                // "13" and "2".
                if (pos==0&& !i.getExtras().getString("Activity_name").matches("reley")){
                    if (i.getExtras().getString("Activity_name").matches("rfsocket")){
                        String pa="5";
                        // parseInt throws NumberFormatException if the device_id extra is not a
                        // whole number.
                        String device_id_send=String.valueOf(Integer.parseInt(i.getExtras().getString("device_id")) + 5);
                        intent.putExtra("device_id_send", device_id_send);
                        intent.putExtra("parameter", pa);
                    }else {
                        String pa="4";
                        String device_id_send=String.valueOf(Integer.parseInt(i.getExtras().getString("device_id")) + 4);
                        intent.putExtra("device_id_send", device_id_send);
                        intent.putExtra("parameter", pa);
                    }

                }else {
                    String device_id_send=String.valueOf(Integer.parseInt(i.getExtras().getString("device_id")) + pos+1);

                    String parameter = String.valueOf( pos);
                    intent.putExtra("device_id_send", device_id_send);
                    intent.putExtra("parameter", parameter);

                }

                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
