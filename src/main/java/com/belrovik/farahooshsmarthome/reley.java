/*
 * Shows the relay switches of one home and offers a button that phones the home's SIM number.
 * onCreate reads the relay row for the home_id extra, fills the parallel name and state lists, and
 * hands them to DeviceSwitchAdapter. If no row exists, it inserts a default row and reads it back.
 * The launching intent must carry home_id, home_sim_number and device_id extras.
 */
package com.belrovik.farahooshsmarthome;

import android.Manifest;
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

public class reley extends AppCompatActivity {

    ListView relayList;
    /**
     * Created at field initialization and attached to the up_menu container in onCreate.
     */
    TitleBarFragment menuFragment = new TitleBarFragment();
    RelayDbHelper relayDb;
    String rowId;

    /**
     * Parallel lists: the name at index i belongs to the state at index i, and each row adds five
     * of each.
     */
    ArrayList<String> relayNames = new ArrayList<>();
    ArrayList<String> relayStates = new ArrayList<>();
    static final Integer DEFAULT_VALUE = 1;
    final int mode = 1;
    /**
     * Request code passed when asking for the CALL_PHONE permission.
     */
    static final Integer CALL_PHONE_REQUEST_CODE=2;
    @Override
    public void onBackPressed() {
        // Returns to the device list, passing home_id and home_sim_number on so that screen can
        // reload the same home.
        Intent intent = new Intent(getApplicationContext(), device_list.class);



        intent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));

        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reley);
        relayList = findViewById(R.id.socket_list);
        Button callPhone = findViewById(R.id.button36);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.up_menu, menuFragment)
                .commit();
        relayDb = new RelayDbHelper(this);


        // Load the relay row; insert a default one and read again if none exists yet
        boolean insertFailed=false;
        // Leaves by break once a row exists for home_id, or when the default insert fails. After a
        // successful insert the next pass reads the new row.
        do {
            Cursor res=relayDb.queryByHomeId(getIntent().getExtras().getString("home_id"));

            if(res.getCount()>0){

                // Column 0 is the row id, columns 3 to 7 are the five states and columns 8 to 12
                // the five names. If several rows match, the lists keep growing and the adapter
                // set for the last row is the one kept.
                while (res.moveToNext()){
                    rowId=res.getString(0);
                    relayStates.add(res.getString(3));
                    relayStates.add(res.getString(4));
                    relayStates.add(res.getString(5));
                    relayStates.add(res.getString(6));
                    relayStates.add(res.getString(7));
                    relayNames.add(res.getString(8));
                    relayNames.add(res.getString(9));
                    relayNames.add(res.getString(10));
                    relayNames.add(res.getString(11));
                    relayNames.add(res.getString(12));

                    DeviceSwitchAdapter adapter = new DeviceSwitchAdapter(this,getIntent().getExtras().getString("device_id"),getIntent().getExtras().getString("home_id"),rowId,relayNames,relayStates,"reley");
                    relayList.setAdapter(adapter);

                }
                res.close();
                break;
            }
            else {
                res.close();
                // The default row gives all five states the value "1" and uses the names "ALL",
                // "p1", "p2", "p3" and "p4".
                if (!relayDb.insertRelay(getIntent().getExtras().getString("device_id"),getIntent().getExtras().getString("home_id"),"1","1","1","1","1","ALL","p1","p2","p3","p4"))
                {
                    insertFailed=true;
                }
            }
        }while (insertFailed==false);

        // ACTION_CALL places the call directly and needs CALL_PHONE. When that permission is
        // granted the call starts; otherwise permission is requested with code 2 and this click
        // places no call.
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sim_number=getIntent().getExtras().getString("home_sim_number");
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + sim_number));
                String permission = Manifest.permission.CALL_PHONE;
                if (ContextCompat.checkSelfPermission(reley.this,permission) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);

                }
                else{
                    int requestCode = CALL_PHONE_REQUEST_CODE;
                    // For Call Permission
                    if (ContextCompat.checkSelfPermission(reley.this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Toast
                                .makeText(reley.this, permission + " is already granted.", Toast.LENGTH_SHORT)
                                .show();
                    }
                    else {
                        // Both branches request the permission the same way, and no rationale is
                        // shown to the user.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(reley.this, permission)) {
                            ActivityCompat.requestPermissions(reley.this, new String[] {permission}, requestCode);
                        }
                        else {
                            ActivityCompat.requestPermissions(reley.this, new String[] {permission}, requestCode);
                        }
                    }

                }
            }


        });

    }
}
