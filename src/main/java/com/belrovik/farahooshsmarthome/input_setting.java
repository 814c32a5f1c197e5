/*
 * Shows a list of relay inputs for the home given by the home_id extra. It reads that home's
 * reley_list rows, collects four light names per row, and hands the names and states to an
 * InputSettingAdapter. If the home has no row, it inserts a default relay named ALL and p1 to p4,
 * then repeats the query.
 */
package com.belrovik.farahooshsmarthome;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class input_setting extends AppCompatActivity {
    ListView socketList;
    ArrayList<String> names =new ArrayList<>();
    ArrayList<String> states =new ArrayList<>();


    TitleBarFragment menuFragment=new TitleBarFragment();
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    RelayDbHelper relayDb;
    String rowId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_setting);
        socketList=findViewById(R.id.socket_list);

        getSupportFragmentManager().beginTransaction().add(R.id.up_menu,menuFragment).commit();
        relayDb = new RelayDbHelper(this);
        // Query again after a default row was inserted; stop if the insert fails.
        do {

            Cursor data = relayDb.queryByHomeId(getIntent().getExtras().getString("home_id"));

            int numRows = data.getCount();
            if (numRows > 0) {
                while (data.moveToNext()) {
                    rowId = data.getString(0);
                    // Columns 9 to 12 are lightA_name to lightD_name; the all-channel name in
                    // column 8 is not read.
                    names.add(data.getString(9));
                    names.add(data.getString(10));
                    names.add(data.getString(11));
                    names.add(data.getString(12));
                    // Each row adds five states against four names. With the fixed string added
                    // after the loop, one row gives five names and five states.
                    states.add("0");
                    states.add("0");
                    states.add("0");
                    states.add("0");states.add("0");
                }

                names.add("janedoe5550100000");



                InputSettingAdapter adapter = new InputSettingAdapter(this ,getIntent().getExtras().getString("home_id"), names,states);
                socketList.setAdapter(adapter);
                // Returning from onCreate skips the loop condition, so the default insert runs
                // only when the query found no row.
                return;

                }
        }while (relayDb.insertRelay("0", getIntent().getExtras().getString("home_id"),"0","0","0","0","0", "ALL","p1","p2","p3","p4"));
    }
}
