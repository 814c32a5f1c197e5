/*
 * Binds a device's switch channels to list rows and turns each toggle into a stored state and an
 * outgoing command. The caller passes parallel names and states lists, where index 0 drives all
 * channels together and indexes 1 to 4 are single channels. getView builds a row per index. Its
 * switch listener updates the states list, writes the whole row to the device type's table through
 * saveRow, then hands a command string to sendMessage, which opens sms_manage. deviceType
 * ("reley", "light_switch", "wireless_switch" or "rf_socket") picks the table, the command format
 * and the Activity_name passed on.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public final class DeviceSwitchAdapter extends BaseAdapter {
    /**
     * Parallel to states by index. saveRow reads indexes 0 to 4 of both lists, so each must hold
     * at least five entries before any switch is toggled.
     */
    ArrayList<String> names;
    ArrayList<String> states;

    LayoutInflater inflater;
    String deviceId;
    /**
     * Matched against the ID column when saveRow updates, and passed to update_form as "id".
     */
    String rowId;
    String deviceType;
    String homeId;

    /**
     * The caller's lists are kept by reference, so toggles that change states also change the
     * caller's list.
     */
    public DeviceSwitchAdapter(Context context,String deviceIdd , String homeIdd , String rowIdd, ArrayList<String> names, ArrayList<String> states,String device_type) {
        this.names = names;
        this.states = states;
        this.deviceId = deviceIdd;
        this.homeId = homeIdd;
        this.rowId = rowIdd;
        this.deviceType = device_type;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

    }

    private Context context;

    // Stores the switch states and names of this row in the table that belongs to the device type
    private void saveRow(String allState, String stateA, String stateB, String stateC, String stateD,
                         String allName, String nameA, String nameB, String nameC, String nameD) {
        SQLiteDatabase db;
        String table;
        String logName;
        // String.matches tests the whole string as a regular expression; these names hold no
        // special characters, so each test acts as an exact comparison.
        if (deviceType.matches("reley")) {
            db = new RelayDbHelper(context).getWritableDatabase();
            table = "reley_list";
            logName = "updateData_rf_list";
        } else if (deviceType.matches("light_switch")) {
            db = new LightSwitchDbHelper(context).getWritableDatabase();
            table = "light_switch_list";
            logName = "updateData_light_switch_list";
        } else if (deviceType.matches("wireless_switch")) {
            db = new LightWifiDbHelper(context).getWritableDatabase();
            table = "light_wifi_list";
            logName = "updateData_light_switch_list";
        } else if (deviceType.matches("rf_socket")) {
            db = new RfListDatabase(context).getWritableDatabase();
            table = "RF_list";
            logName = "updateData_rf_list";
        } else {
            // Any other device type writes nothing and opens no database.
            return;
        }
        ContentValues values = new ContentValues();
        values.put("device_id", deviceId);
        values.put("device_home_id", homeId);
        values.put("all_s", allState);
        values.put("lightA", stateA);
        values.put("lightB", stateB);
        values.put("lightC", stateC);
        values.put("lightD", stateD);
        values.put("lightALL_name", allName);
        values.put("lightA_name", nameA);
        values.put("lightB_name", nameB);
        values.put("lightC_name", nameC);
        values.put("lightD_name", nameD);
        Log.d("DatabaseHelper", logName + ": Adding" + homeId + "to" + table);
        // Updates only the existing row whose ID equals rowId and inserts nothing if none matches.
        // The database is closed straight after, so each toggle opens and closes its own
        // connection.
        db.update(table, values, " ID = ?", new String[]{String.valueOf(rowId)});
        db.close();
    }

    /**
     * Forwards sms_text to sms_manage along with the home and device extras of the hosting
     * activity's intent, so the context must be an Activity whose intent carries extras. An
     * unknown deviceType adds no Activity_name.
     */
    public void sendMessage(String sms_text){
        Intent intent = new Intent(context, sms_manage.class);
        Intent i = ((Activity) context).getIntent();
        intent.putExtra("home_id", i.getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", i.getExtras().getString("home_sim_number"));
        intent.putExtra("device_id", i.getExtras().getString("device_id"));
        intent.putExtra("device_name", i.getExtras().getString("device_name"));
        if (this.deviceType.matches("reley")){
            intent.putExtra("Activity_name","reley");
        }else if  (this.deviceType.matches("light_switch")){
            intent.putExtra("Activity_name","lightswitch");
        }else if  (this.deviceType.matches("wireless_switch")){
            intent.putExtra("Activity_name","wifi_light");
        }else if  (this.deviceType.matches("rf_socket")){
            intent.putExtra("Activity_name","rfsocket");
        }
        intent.putExtra("msg",sms_text);
        this.context.startActivity(intent);

    }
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
        // A fresh row is inflated on every call and convertView is not reused, so no listener or
        // state carries over from a recycled view.
        convertView = inflater.inflate(R.layout.switch_items, null);
        TextView name = convertView.findViewById(R.id.textView24);
        Button edit_item_name_button = convertView.findViewById(R.id.button45);
        Switch device_switch = convertView.findViewById(R.id.switch2);
        final String name_final = names.get(pos);
        Log.e("TAG", "name Hide Light: "+name_final );
        String states_final = states.get(pos);
        final String device_id = this.deviceId;
        if (pos==0){
            device_switch.setTrackResource(R.drawable.off_on_border_gray);
        }
        // A stored "1" shows the switch unchecked and any other non-null value shows it checked; a
        // null state leaves the layout's default.
        if (states_final!=null){
            if (states_final.matches("1")) {
                device_switch.setChecked(false);
            } else {
                device_switch.setChecked(true);
            }
        }
        name.setText(name_final);
        // A name of exactly "empty" hides the text, switch and edit button. INVISIBLE keeps the
        // row's height, so the list still holds one slot per channel.
        if (name_final != null && name_final.matches("empty")){
            name.setVisibility(View.INVISIBLE);
            device_switch.setVisibility(View.INVISIBLE);
            edit_item_name_button.setVisibility(View.INVISIBLE);
        }

        // Attached after setChecked above, so the initial state does not fire it. Attached
        // earlier, every row bind would write to the database and send a command.
        device_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String sms_text="";
                if (isChecked ==true){
                    states.set(pos,"0");
                    // For row 0 its state is written into all five state columns, so the stored
                    // single channels follow it, while the in-memory states entries 1 to 4 stay as
                    // they were.
                    if (pos==0) {
                        saveRow(states.get(0), states.get(0), states.get(0), states.get(0), states.get(0), names.get(0), names.get(1), names.get(2), names.get(3), names.get(4));
                    }else {
                        saveRow(states.get(0), states.get(1), states.get(2), states.get(3), states.get(4), names.get(0), names.get(1), names.get(2), names.get(3), names.get(4));
                    }
                    // A relay gets ALLOFF for row 0, or P<pos>OFF#, e.g. "P3OFF#" at row 3. The
                    // other types get PR<device id>-K<key>F#, where row 0 uses key 5: with device
                    // id "12", row 0 gives "PR12-K5F#" and row 2 gives "PR12-K2F#".
                    if(deviceType.matches("reley")) {
                        if (pos==0){
                            sms_text = "ALLOFF";
                            sendMessage(sms_text);
                        }else {
                            sms_text = "P" +String.valueOf(pos)+ "OFF#";
                            sendMessage(sms_text);
                        }


                    }else if (deviceType.matches("light_switch") ||deviceType.matches("wireless_switch") ||deviceType.matches("rf_socket")){

                           if (pos==0) {
                               sms_text = "PR" + device_id  + "-K" + "5" + "F#";
                               sendMessage(sms_text);
                           }else {

                               sms_text = "PR" + device_id + "-K" + String.valueOf(pos) + "F#";
                               sendMessage(sms_text);
                           }


                    }

                }
                else {
                    // Mirrors the checked branch with state "1" and ON or T# commands, e.g.
                    // "P2ON#" or "PR12-K5T#".
                    if (pos==0) {
                        states.set(pos, "1");
                        saveRow(states.get(0), states.get(0), states.get(0), states.get(0), states.get(0), names.get(0), names.get(1), names.get(2), names.get(3), names.get(4));
                    }else {
                        states.set(pos, "1");
                        saveRow(states.get(0), states.get(1), states.get(2), states.get(3), states.get(4), names.get(0), names.get(1), names.get(2), names.get(3), names.get(4));
                    }

                    if(deviceType.matches("reley")) {
                        if (pos==0){
                            sms_text = "ALLON";
                            sendMessage(sms_text);
                        }else {
                            sms_text = "P" +String.valueOf(pos)+ "ON#";
                            sendMessage(sms_text);
                        }


                    }else if (deviceType.matches("light_switch") ||deviceType.matches("wireless_switch") ||deviceType.matches("rf_socket")){
                        if (pos==0) {
                            sms_text = "PR" + device_id  + "-K" + "5" + "T#";
                            sendMessage(sms_text);

                        }else {
                            sms_text = "PR" + device_id + "-K" + String.valueOf(pos) + "T#";
                            sendMessage(sms_text);
                        }

                    }
                }
            }
        });
        // Opens update_form for this channel with its current name, the table row id and the row
        // position as "parameter"; Activity_name carries the device type.
        edit_item_name_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, update_form.class);
                Intent i = ((Activity) context).getIntent();
                intent.putExtra("home_id", i.getExtras().getString("home_id"));
                intent.putExtra("home_sim_number", i.getExtras().getString("home_sim_number"));
                intent.putExtra("device_id", i.getExtras().getString("device_id"));
               if (deviceType.matches("reley")){
                    intent.putExtra("Activity_name","reley_socket");
                }else if (deviceType.matches("light_switch")){
                    intent.putExtra("Activity_name","lightswitch_socket");
                }else if (deviceType.matches("wireless_switch")){
                    intent.putExtra("Activity_name","wifi_light_socket");
                }else if (deviceType.matches("rf_socket")){
                    intent.putExtra("Activity_name","rfsocket_socket");
                }
                intent.putExtra("name",names.get(pos));
                intent.putExtra("id",rowId);
                String pa=String.valueOf(pos);
                intent.putExtra("parameter", pa);
                intent.putExtra("device_name", i.getExtras().getString("device_name"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
