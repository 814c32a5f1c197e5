/*
 * Sends one of four text commands to an RF socket device by handing the command to the SMS screen.
 * Each button builds "PR" + device_id + a suffix; for example device_id "12" with button c gives
 * "PR12-K2T#". sendSmsCommand then forwards the home and device extras together with the message.
 * Back navigation returns to the device list.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class rfsocket extends AppCompatActivity {

    TitleBarFragment upMenuFragment = new TitleBarFragment();

    @Override
    public void onBackPressed() {    //When back up button is pressed

        Intent myIntent = new Intent(getApplicationContext(),device_list.class);
        // Like the other device screens, back opens device_list with only home_id and
        // home_sim_number.
        myIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));

        startActivity(myIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfsocket);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();

        Button c_button = findViewById(R.id.button_c);
        Button a_button = findViewById(R.id.button_a);
        Button b_button = findViewById(R.id.button_b);
        Button d_button = findViewById(R.id.button_d);



        // Buttons c and d use K2 while a and b use K1; c and a end in T, and b and d end in F.
        c_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sendSmsCommand("PR"+getIntent().getExtras().getString("device_id")+"-K2T#");
            }



        });


        a_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sendSmsCommand("PR"+getIntent().getExtras().getString("device_id")+"-K1T#");
            }



        });


        b_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sendSmsCommand("PR"+getIntent().getExtras().getString("device_id")+"-K1F#");
            }



        });

        d_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sendSmsCommand("PR"+getIntent().getExtras().getString("device_id")+"-K2F#");
            }



        });
    }

    /**
     * Nothing is sent from here: sms_manage receives the text under msg, along with home_id,
     * home_sim_number, device_id and device_name copied from this screen's intent.
     */
    public final void sendSmsCommand(String msg){

        Intent myIntent = new Intent(getApplicationContext(),sms_manage.class);
        myIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
        myIntent.putExtra("device_id",getIntent().getExtras().getString("device_id"));
        // Identifies the sender to sms_manage under Activity_name; roller passes "roller" in the
        // same extra.
        myIntent.putExtra("Activity_name","rfsocket");
        myIntent.putExtra("device_name",getIntent().getExtras().getString("device_name"));
        myIntent.putExtra("msg", msg);

        startActivity(myIntent);
    }

}
