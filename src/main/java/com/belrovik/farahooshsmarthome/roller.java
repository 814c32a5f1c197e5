/*
 * Drives a roller device with open, stop and close buttons, each of which hands a text command to
 * the SMS screen instead of sending it here. The command is "PR" + device_id + "-OPEN#", "-STOP#"
 * or "-CLOSE#", so device_id "7" with stop gives "PR7-STOP#". Back navigation returns to the
 * device list for the same home.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class roller extends AppCompatActivity {
    TitleBarFragment upMenuFragment = new TitleBarFragment();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roller);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();

        // The three buttons come from the layout IDs button, button2 and button3, in open, stop,
        // close order.
        Button open_button = findViewById(R.id.button);
        Button stop_button = findViewById(R.id.button2);
        Button close_button = findViewById(R.id.button3);

        open_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sendSmsCommand("PR"+getIntent().getExtras().getString("device_id")+"-OPEN#");
            }



        });


        stop_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sendSmsCommand("PR"+getIntent().getExtras().getString("device_id")+"-STOP#");

            }



        });


        close_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sendSmsCommand("PR"+getIntent().getExtras().getString("device_id")+"-CLOSE#");

            }



        });
    }

    /**
     * Copies home_id, home_sim_number, device_id and device_name from this screen's intent, and
     * adds the message and the tag "roller" as Activity_name.
     */
    public final void sendSmsCommand(String msg){

        Intent myIntent = new Intent(getApplicationContext(),sms_manage.class);
        myIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
        myIntent.putExtra("device_id",getIntent().getExtras().getString("device_id"));
        myIntent.putExtra("Activity_name","roller");
        myIntent.putExtra("device_name",getIntent().getExtras().getString("device_name"));
        myIntent.putExtra("msg", msg);

        startActivity(myIntent);
    }

    @Override
    public void onBackPressed() {    //When back up button is pressed

        // getExtras() is read without a null check, so this screen must be opened with extras.
        Intent myIntent = new Intent(getApplicationContext(),device_list.class);
        myIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));

        startActivity(myIntent);
    }




}
