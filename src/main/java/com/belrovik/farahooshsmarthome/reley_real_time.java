/*
 * Shows the relay sockets of one device as a list, with a button that phones the home's SIM
 * number. On create it reads the home's relay row, first inserting a default row when none exists.
 * It then passes four socket names, their four second values, the row ID and the last pressed
 * button to the list adapter. It expects home_id, device_id and home_sim_number extras, and
 * optionally last_btn_press. Back navigation returns to the device list with the home ID and SIM
 * number.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class reley_real_time extends AppCompatActivity {
    ListView socketList;
    ArrayList<String> socketNames = new ArrayList<>();
    ArrayList<String> socketSeconds = new ArrayList<>();
    RelayDbHelper database;
    /**
     * rowId keeps the ID column of the last row read and is handed to the adapter.
     */
    String  rowId, lastButtonPress;
    TitleBarFragment upMenuFragment = new TitleBarFragment();


    @Override
    public void onBackPressed() {

        Intent myIntent = new Intent(getApplicationContext(),device_list.class);
        // Forwarding these two extras lets the device list reopen the same home.
        myIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));

        startActivity(myIntent);
    }



    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reley_real_time);
        socketList = findViewById(R.id.socket_list);
        Button callBtn = findViewById(R.id.button36);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();

        database = new RelayDbHelper(this);

        final Context mainContext = this;

        // if the home has no relay row yet, insert a default one and query again
        do {

            Cursor cursor = database.queryByHomeId(getIntent().getExtras().getString("home_id"));

            // Defaults to "10" unless the intent carries last_btn_press.
            lastButtonPress = "10";

            if (getIntent().getExtras().getString("last_btn_press")!=null){
                lastButtonPress = getIntent().getExtras().getString("last_btn_press");
            }
            if(cursor.getCount() > 0 ){
                // Each row appends four entries to both lists and sets a new adapter over them, so
                // after two rows the last adapter is built over eight names and eight seconds.
                while (cursor.moveToNext()) {
                    // Columns 9 to 12 hold the four names and 14 to 17 their seconds, appended
                    // in the same order, so index i of socketNames pairs with index i of
                    // socketSeconds.
                    rowId = cursor.getString(0);
                    socketNames.add(cursor.getString(9));
                    socketNames.add(cursor.getString(10));
                    socketNames.add(cursor.getString(11));
                    socketNames.add(cursor.getString(12));
                    socketSeconds.add(cursor.getString(14));
                    socketSeconds.add(cursor.getString(15));
                    socketSeconds.add(cursor.getString(16));
                    socketSeconds.add(cursor.getString(17));

                    ReleyRealTimeAdapter rAdapter = new ReleyRealTimeAdapter(mainContext,getIntent().getExtras().getString("device_id"),
                            getIntent().getExtras().getString("home_id"),rowId,socketNames, socketSeconds,lastButtonPress);


                    socketList.setAdapter(rAdapter);

                }




                cursor.close();
                // Leaving here skips the loop condition, so no default row is inserted when one
                // already exists.
                break;
            }
            // Reached only when the query returned no rows; the loop condition then inserts a
            // default row and reads again if insertRelay returns true, otherwise the list stays
            // empty.
            cursor.close();
        } while (database.insertRelay(getIntent().getExtras().getString("device_id"), getIntent().getExtras().getString("home_id"), "0", "0","0","0","0","ALL","p1","p2","p3","p4"));


        callBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                        boolean callPhonePermissionGranted;
                        Integer callPermissionRequestCode = 2;
                        String phoneNumber = getIntent().getExtras().getString("home_sim_number");
                Intent callInent = new Intent(Intent.ACTION_CALL);
                // The stored SIM number already starts with "+", so it is dialled as stored.
                callInent.setData(Uri.parse("tel:" + phoneNumber));

                // ACTION_CALL places the call directly, so it is started only when CALL_PHONE is
                // already granted.
                callPhonePermissionGranted = (ContextCompat.checkSelfPermission(reley_real_time.this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED);

                if (callPhonePermissionGranted ) {
                    startActivity(callInent);
                }else {
                    if (ContextCompat.checkSelfPermission(reley_real_time.this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(reley_real_time.this, "android.permission.CALL_PHONE")) {
                            // Both request paths ask for CALL_PHONE with request code 2 and return
                            // without dialling, so this tap does not place the call.
                            ActivityCompat.requestPermissions(reley_real_time.this, new String[]{"android.permission.CALL_PHONE"}, callPermissionRequestCode);
                            return;
                        }
                        ActivityCompat.requestPermissions(reley_real_time.this, new String[]{"android.permission.CALL_PHONE"}, callPermissionRequestCode);
                        return;
                    }
                    Toast.makeText(reley_real_time.this, "android.permission.CALL_PHONE is already granted.", Toast.LENGTH_SHORT).show();

                }
            }



        });

    }


}
