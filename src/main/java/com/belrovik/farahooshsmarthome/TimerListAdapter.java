/*
 * Shows stored timer entries as rows, each with its name, day, start and end time, an on/off
 * status and a delete button. The caller passes parallel lists indexed by position. getView reads
 * one entry from each, looks up the display language in LanguageDatabase, translates and colours
 * the status, and wires the delete button to open delete_question with all the fields of that
 * entry. The host context must be an Activity whose intent carries home and device extras.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public final class TimerListAdapter extends BaseAdapter {
    /**
     * Parallel lists read at index pos by getView and the delete button, so each must be at least
     * as long as names, which sets the row count.
     */
    ArrayList<String> names;
    ArrayList<String> days;
    ArrayList<String> start_times;
    ArrayList<String> endtimes;
    ArrayList<String> status;
    ArrayList<String> ids;
    ArrayList<String> counts;
    ArrayList<String> relays;
    LanguageDatabase dbHelper;

    LayoutInflater inflater;
    Context context;

    /**
     * Set by getView from the language table and kept between rows; each call reads the table
     * again.
     */
    public String language;

    public TimerListAdapter(Context context, ArrayList<String> names, ArrayList<String> days, ArrayList<String> times, ArrayList<String> endtimes, ArrayList<String> status, ArrayList<String> ids,ArrayList<String> reley,ArrayList<String> count) {
        this.names = names;
        this.days = days;
        this.start_times = times;
        this.endtimes = endtimes;
        this.status = status;
        this.ids = ids;
        this.context = context;
        this.counts = count;
        this.relays = reley;
        dbHelper = new LanguageDatabase(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int pos, View arg1,
                        ViewGroup arg2) {
        // A new row view is inflated on every call; the passed-in view is not reused.
        arg1 = inflater.inflate(R.layout.timer_list_view, null);
        TextView name = (TextView) arg1.findViewById(R.id.item_name);
        TextView day = (TextView) arg1.findViewById(R.id.day);
        TextView start_time = (TextView) arg1.findViewById(R.id.start_time);
        TextView end_time = (TextView) arg1.findViewById(R.id.time_end);
        TextView status = (TextView) arg1.findViewById(R.id.status);

        Button delete_button = (Button) arg1.findViewById(R.id.button43);
        final String name_final = names.get(pos);
        final String day_final = days.get(pos);
        final String s_time_final = start_times.get(pos);
        final String e_time_final = endtimes.get(pos);
        // this.status is the list; the local status is the TextView of the same name.
        final String status_final = this.status.get(pos);
        final String idFinal = ids.get(pos);
        final String releyFinal = relays.get(pos);
        name.setText(name_final);
        day.setText(day_final);
        start_time.setText(s_time_final);
        end_time.setText(e_time_final);
        status.setText(status_final);
        // Read the language row; if none exists yet, insert the default one and read again
        do {
            // Runs once per bound row, so n timers read the language table n times. Within a row
            // column 3 is tested last and wins. If no column holds "1", language keeps its earlier
            // value, which on the first row is null.
            Cursor c = dbHelper.getLanguages();

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    if (c.getString(1).matches("1")) {
                        language = "0";
                    }
                    if (c.getString(2).matches("1")){
                        language= "1";
                    }
                    if (c.getString(3).matches("1")){
                        language= "2";
                    }
                }
                c.close();
                break;
            }
            c.close();
        } while (dbHelper.insertLanguage("1", "0", "0"));
        // Only an exact match of the Persian off label counts as off and shows red. Any other
        // status, including the on label, shows green. If language is none of "0" to "2", the raw
        // status text set above stays, with only its colour changed.
        if (status_final.matches("خاموش")){
            if (language.matches("0")) {
                status.setText("خاموش ");
            }else if (language.matches("1")) {
                status.setText("off");
            }else if (language.matches("2")) {
                status.setText(    "kapalı");
            }
            status.setTextColor(Color.RED);
        }else {
            if (language.matches("0")) {
                status.setText("روشن ");
            }else if (language.matches("1")) {
                status.setText("ON");
            }else if (language.matches("2")) {
                status.setText(    "açik");
            }
            status.setTextColor(Color.GREEN);
        }

        // Besides the displayed fields, the entry's id, count and relay are sent, so the chosen
        // timer is identified by more than its visible text.
        delete_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, delete_question.class);
                Intent i = ((Activity) context).getIntent();
                intent.putExtra("home_id", i.getExtras().getString("home_id"));
                intent.putExtra("home_sim_number", i.getExtras().getString("home_sim_number"));
                intent.putExtra("device_id", i.getExtras().getString("device_id"));
                intent.putExtra("device_name", i.getExtras().getString("device_name"));
                intent.putExtra("deletetimer","timer1");
                // Only one of the two keys is set here, depending on whether the host intent has
                // Activity_name_timer_active.
                if (i.getExtras().getString("Activity_name_timer_active")!=null) {
                    intent.putExtra("Activity_name", i.getExtras().getString("Activity_name_timer_active"));
                }else {
                    intent.putExtra("Activity_name_timer_active", i.getExtras().getString("Activity_name"));
                }
                // putExtra replaces a value under the same key, so after these two lines
                // Activity_name_timer_active holds the host's Activity_name and Activity_name
                // holds "timer_1", whichever branch ran above.
                intent.putExtra("Activity_name_timer_active",i.getExtras().getString("Activity_name"));
                intent.putExtra("Activity_name","timer_1");
                intent.putExtra("item_name",name_final);
                intent.putExtra("day",day_final);
                intent.putExtra("Start_time",s_time_final);
                intent.putExtra("end_time",e_time_final);
                intent.putExtra("status",status_final);
                intent.putExtra("id",idFinal);
                intent.putExtra("count",counts.get(pos));
                intent.putExtra("reley",releyFinal);
                // The row position is sent as a string in "parameter".
                String pa=String.valueOf(pos);
                intent.putExtra("parameter", pa);
                context.startActivity(intent);
            }
        });
        return arg1;
    }
}
