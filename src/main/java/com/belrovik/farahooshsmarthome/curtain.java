/*
 * Screen with three buttons that send open, stop and close commands to one curtain device. Each
 * button builds a text command from the device_id extra and hands it to the sms_manage activity,
 * together with the home and device extras this activity was started with. Every handler reads
 * getIntent().getExtras(), so the starting intent must carry extras. Back returns to device_list
 * for the same home.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class curtain extends AppCompatActivity {

    static final Integer DEFAULT_VALUE = 1;
    TitleBarFragment menuFragment=new TitleBarFragment();
    /**
     * Forwards home_id, home_sim_number, device_id and device_name from the starting intent, adds
     * the sender name "curtain" and puts the command under "msg".
     */
    public final void sendCommand(String COMMAND_STR)
    {
        Intent send_intent = new Intent(getApplicationContext(), sms_manage.class);

        send_intent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        send_intent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
        send_intent.putExtra("device_id",getIntent().getExtras().getString("device_id"));
        send_intent.putExtra("Activity_name","curtain" );
        send_intent.putExtra("device_name",getIntent().getExtras().getString("device_name" ));
       send_intent.putExtra("msg",COMMAND_STR);
        startActivity(send_intent);
    }


    /**
     * Starts device_list with the home ID and SIM number instead of just finishing, so that screen
     * is reopened for the same home.
     */
    @Override
    public void onBackPressed() {
        Intent intent_last = new Intent(getApplicationContext(),device_list.class);

        intent_last.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        intent_last.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
        startActivity(intent_last);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain);
        // The fragment is added only on a first creation; after recreation the fragment manager
        // restores it, so no second copy is added.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.up_menu, menuFragment).commit();
         Button curtainOpen=findViewById(R.id.button);
       Button curtainStop=findViewById(R.id.button2);
        Button curtainClose=findViewById(R.id.button3);
        curtainOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Command format is "PR" + device_id + "-ACTION#"; for example, device_id "3"
                // gives "PR3-OPEN#", and likewise "PR3-STOP#" and "PR3-CLOSE#".
                sendCommand("PR"+getIntent().getExtras().getString("device_id")+"-OPEN#");
            }
        });
        curtainStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand("PR"+getIntent().getExtras().getString("device_id")+"-STOP#");
            }
        });
        curtainClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand("PR"+getIntent().getExtras().getString("device_id")+"-CLOSE#");
            }
        });

    }



}
