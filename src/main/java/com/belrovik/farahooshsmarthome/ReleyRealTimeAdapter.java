/*
 * Lists relay controls with one button each. Clicking row n, from 0 to 3, sends
 * "P"+(n+1)+":"+codes[n]+"S#" to sms_manage along with the button number. The row whose 1-based
 * number equals selectedIndex shows the red power image for two seconds, then reverts to the
 * normal one. sendCommand copies the home and device extras from the hosting Activity's Intent, so
 * context must be that Activity. Rows beyond the fourth show a label but do nothing on click.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public final class ReleyRealTimeAdapter extends BaseAdapter {
    ArrayList<String> codes;
    String rowId;
    String deviceId;
    ArrayList<String> labels;
    LayoutInflater inflater;
    String selectedIndex;
    String homeId;
    private Context context;

    public ReleyRealTimeAdapter(Context context, String deviceId, String homeId,String rowId,ArrayList<String> labels,ArrayList<String>codes,String selecteditem) {
        this.labels = labels;
        this.deviceId = deviceId;
        this.homeId = homeId;
        this.codes = codes;
        this.rowId=rowId;
        this.selectedIndex = selecteditem;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.labels.size();
    }

    @Override
    public Object getItem(int position) {
        return this.labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * btnNumber goes out as last_btn_press and string as msg, with Activity_name fixed to
     * reley_real_time. The other four extras are copied from the hosting activity's Intent, whose
     * getExtras() must be non-null.
     */
    public void sendCommand(String string,String btnNumber) {
        Intent intent = new Intent(this.context, sms_manage.class);
        Intent intent2 = ((Activity) this.context).getIntent();
        intent.putExtra("home_id", intent2.getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", intent2.getExtras().getString("home_sim_number"));
        intent.putExtra("device_id", intent2.getExtras().getString("device_id"));
        intent.putExtra("device_name", intent2.getExtras().getString("device_name"));
        intent.putExtra("Activity_name", "reley_real_time");
        intent.putExtra("last_btn_press", btnNumber);
        intent.putExtra("msg", string);
        this.context.startActivity(intent);
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        // A new row is inflated each time and rowView is ignored, so the highlight restarts
        // whenever the list rebuilds that row.
        View v = this.inflater.inflate(R.layout.listview_reley_real_time, null);
        TextView controlName = (TextView) v.findViewById(R.id.textView24);
        final Button controlButton = (Button) v.findViewById(R.id.button51);
        controlName.setText((String) this.labels.get(position));
        // selectedIndex is 1-based, so "2" highlights position 1. It must parse as an int, or
        // NumberFormatException is thrown for every row.
        if (Integer.parseInt(this.selectedIndex) == position + 1) {
            controlButton.setBackgroundResource(R.drawable.power_red);
            final Context context = this.context;
            new Thread(new Runnable() {
                @Override
                public void run() {
                	try { Thread.sleep(2000); } catch (InterruptedException e) { e.printStackTrace(); }
                }
            }).start();
            // Handler() binds to the calling thread's Looper, which for getView is the UI thread,
            // so the reset runs there after 2000 ms. controlButton is final so this Runnable can
            // reach it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlButton.setBackgroundResource(R.drawable.audio_power);
                }
            }, 2000);
        }
        controlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with codes.get(2) equal to "10", tapping row 2 sends "P3:10S#" with
                // last_btn_press "3". codes needs an entry for each of the first four rows that
                // can be clicked.
                if (position == 0) {
                	String msg = "P1:" + ((String) ReleyRealTimeAdapter.this.codes.get(position)) + "S#";
                    ReleyRealTimeAdapter.this.sendCommand(msg,"1");
                } else if (position == 1) {
                	String msg = "P2:" + ((String) ReleyRealTimeAdapter.this.codes.get(position)) + "S#";
                    ReleyRealTimeAdapter.this.sendCommand(msg,"2");

                } else if (position == 2) {
                	String msg = "P3:" + ((String) ReleyRealTimeAdapter.this.codes.get(position)) + "S#";
                    ReleyRealTimeAdapter.this.sendCommand(msg,"3");

                } else if (position == 3) {
                	String msg = "P4:" + ((String) ReleyRealTimeAdapter.this.codes.get(position)) + "S#";
                    ReleyRealTimeAdapter.this.sendCommand(msg,"4");

                }
            }
        });
        return v;
    }
}
