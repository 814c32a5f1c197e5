/*
 * Backs a list of alerts. getView shows each item's text and gives its button a clear command
 * chosen from the item's label. confirmDelete asks for confirmation in the stored language, and on
 * yes marks the alert's status "0" before openSmsManage hands the command to sms_manage. The host
 * Context must be an Activity whose launching Intent carries the home and device extras, because
 * openSmsManage copies them. language is shared state that confirmDelete rereads from the language
 * table on every call.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists alert items. Each row's button asks the user to confirm removal, then forwards a clear
 * command over SMS through sms_manage. items, alertIds and deviceIds are parallel lists indexed
 * by row position, so all three must have the same length.
 */
public final class AlertListAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> items;
    ArrayList<String> deviceIds;
    LayoutInflater inflater;
    /**
     * Built anew on each confirmed deletion, so it is null until the first one.
     */
    AlertListHelper sensorHelper;
    LanguageDatabase languageDb;
    /**
     * Label of the most recently clicked row, kept between clicks.
     */
    String selectedItem;
    ArrayList<String> alertIds;

    /**
     * Keeps references to the caller's lists, not copies, so later getCount and getView calls see
     * any changes the caller makes to them.
     */
    public AlertListAdapter(Context context, ArrayList<String> items, ArrayList<String> alertIds, ArrayList<String> deviceIds) {
        this.items = items;
        this.alertIds = alertIds;
        this.context = context;
        this.deviceIds = deviceIds;
        this.languageDb = new LanguageDatabase(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Copies home_id, home_sim_number, device_id and device_name from the hosting activity's own
     * Intent, then adds Activity_name "alert_list" and msg. The cast needs context to be an
     * Activity, and getExtras() must be non-null.
     */
    public void openSmsManage(String msg) {
        Intent intent = new Intent(this.context, sms_manage.class);
        Intent intent2 = ((Activity) this.context).getIntent();
        intent.putExtra("home_id", intent2.getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", intent2.getExtras().getString("home_sim_number"));
        intent.putExtra("device_id", intent2.getExtras().getString("device_id"));
        intent.putExtra("Activity_name", "alert_list");
        intent.putExtra("device_name", intent2.getExtras().getString("device_name"));
        intent.putExtra("msg", msg);
        this.context.startActivity(intent);
    }


    /**
     * UI language code, "0", "1" or "2", taken from whichever of cursor columns 1, 2 or 3 holds
     * "1". It stays null until confirmDelete first reads the table.
     */
    public String language;

    /**
     * Shows a yes/no dialog in the chosen language. On yes, it sets the sensor status to "0"
     * through AlertListHelper and then sends msg. Callers pass the row's alertIds entry as
     * alertId.
     */
    public void confirmDelete(final String alertId, final String msg) {
        Cursor data = this.languageDb.getLanguages();
        // An empty table gets a default row, and the method restarts so the dialog uses it. If the
        // insert fails, it falls through with no rows and language keeps its previous value.
        if (data.getCount() <= 0) {
            boolean insertData = this.languageDb.insertLanguage("1", "0", "0");
            if (insertData) {
                confirmDelete(alertId, msg);
                return;
            }
        }
        // Every row is scanned and later matches overwrite earlier ones, so the last "1" column in
        // the last row decides. matches("1") is a whole-string regex match.
        while (data.moveToNext()) {
            if (data.getString(1).matches("1")) {
                this.language = "0";
            }
            if (data.getString(2).matches("1")) {
                this.language = "1";
            }
            if (data.getString(3).matches("1")) {
                this.language = "2";
            }
        }
        if (this.language.matches("0")) {
            new AlertDialog.Builder(this.context).setMessage("ایا سنسور حذف شود؟").setPositiveButton("بله", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The local status is written before sms_manage starts, whatever that activity
                    // then does with msg.
                    AlertListAdapter.this.sensorHelper = new AlertListHelper(AlertListAdapter.this.context);
                    AlertListAdapter.this.sensorHelper.updateSensorStatus(alertId, "0");
                    AlertListAdapter.this.openSmsManage(msg);
                }
            }).setNegativeButton("نه", null).show();
            return;
        } else if (this.language.matches("1")) {
            new AlertDialog.Builder(this.context).setMessage("Do You Want To Remove The Sensor?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertListAdapter.this.sensorHelper = new AlertListHelper(AlertListAdapter.this.context);
                    AlertListAdapter.this.sensorHelper.updateSensorStatus(alertId, "0");
                    AlertListAdapter.this.openSmsManage(msg);
                }
            }).setNegativeButton("No", null).show();
            return;
        } else if (this.language.matches("2")) {
            new AlertDialog.Builder(this.context).setMessage("Sensör Silindi Mi?").setPositiveButton("evet", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertListAdapter.this.sensorHelper = new AlertListHelper(AlertListAdapter.this.context);
                    AlertListAdapter.this.sensorHelper.updateSensorStatus(alertId, "0");
                    AlertListAdapter.this.openSmsManage(msg);
                }
            }).setNegativeButton("hayır", null).show();
            return;
        } else {
            return;
        }
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        // A fresh row is inflated on every call and rowView is ignored, so no recycled row keeps
        // an old listener.
        View v = this.inflater.inflate(R.layout.listview_alert_list_, null);
        TextView sensorName = (TextView) v.findViewById(R.id.textView22);
        ((Button) v.findViewById(R.id.button44)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertListHelper(AlertListAdapter.this.context);
                // position is final and captured, so each button acts on the row it was bound to.
                AlertListAdapter.this.selectedItem = (String) AlertListAdapter.this.items.get(position);
                // Labels are matched as whole-string regular expressions: the type word in one of
                // three languages, then the row's deviceId. For deviceId "3", the label " remote3"
                // sends "CLEANR3#". A label matching none of the nine forms does nothing.
                if (AlertListAdapter.this.selectedItem.matches(" ریموت" + ((String) AlertListAdapter.this.deviceIds.get(position))) || AlertListAdapter.this.selectedItem.matches(" remote" + ((String) AlertListAdapter.this.deviceIds.get(position))) || AlertListAdapter.this.selectedItem.matches(" uzaktam kumanda" + ((String) AlertListAdapter.this.deviceIds.get(position)))) {
                    AlertListAdapter.this.confirmDelete(AlertListAdapter.this.alertIds.get(position), "CLEANR" + AlertListAdapter.this.deviceIds.get(position) + "#");
                } else if (AlertListAdapter.this.selectedItem.matches(" سنسور دزد گیر" + ((String) AlertListAdapter.this.deviceIds.get(position))) || AlertListAdapter.this.selectedItem.matches(" Burglar alarm sensor" + ((String) AlertListAdapter.this.deviceIds.get(position))) || AlertListAdapter.this.selectedItem.matches(" Alarmlı Sensörü" + ((String) AlertListAdapter.this.deviceIds.get(position)))) {
                    // For example, " Burglar alarm sensor3" sends "CLEANSEC3#".
                    AlertListAdapter.this.confirmDelete(AlertListAdapter.this.alertIds.get(position), "CLEANSEC" + AlertListAdapter.this.deviceIds.get(position) + "#");
                } else if (AlertListAdapter.this.selectedItem.matches(" سنسور غیر دزدگیر" + ((String) AlertListAdapter.this.deviceIds.get(position))) || AlertListAdapter.this.selectedItem.matches("non-burglar sensor" + ((String) AlertListAdapter.this.deviceIds.get(position))) || AlertListAdapter.this.selectedItem.matches("Alarmsız sensör" + ((String) AlertListAdapter.this.deviceIds.get(position)))) {
                    // Here the English and Turkish forms have no leading space, unlike the other
                    // branches.
                    AlertListAdapter.this.confirmDelete(AlertListAdapter.this.alertIds.get(position), "CLEANSEN" + AlertListAdapter.this.deviceIds.get(position) + "#");
                }
            }
        });
        // The text shown is the same string the click handler matches against.
        sensorName.setText((String) this.items.get(position));
        return v;
    }
}
