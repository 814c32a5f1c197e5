/*
 * Shows and edits the stored state of one air conditioner, chosen by the device_id and home_id
 * extras, and sends that state on as a text command. onCreate first resolves the language code
 * from LanguageDatabase. It then loads the device row through AirDbHelper, inserting a default row
 * when none exists, and fills the fields and labels from it. The buttons and switch change only
 * the in-memory fields and labels; pressing send writes them back with updateAirState and then
 * hands a command string to sms_manage through sendMessage. Every method reads its ids from the
 * launching intent's extras, so that intent must carry them.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class cool extends AppCompatActivity  {
    AirDbHelper dbHelper;
    ImageView modeIcon;
    Switch modeSwitch;
    /**
     * Primary key of the loaded air_tabale row, set in onCreate; updateAirState targets this row,
     * so it depends on that load having run first.
     */
    String recordId;
    TextView temperatureText;
    TextView fanText;
    TextView powerLabel;
    /**
     * Holds "0", "1" or "2", which selects the Persian, English or Turkish label text; it is set
     * from the language table in onCreate.
     */
    public String languageCode;
    /**
     * Command words for the message: powerState is "ON" or "OFF", operationMode is "COOL" or
     * "HEAT", and fanSpeedName is the FAN name set alongside fanSpeed.
     */
    String powerState;
    String operationMode;
    String fanSpeedName;
    LanguageDatabase languageDb = new LanguageDatabase(this);
    /**
     * power is 0 for off or 1 for on, and mode is 0 for cool or 1 for heat; temperature and
     * fanSpeed start at 10 and 1 but are replaced by the stored row in onCreate.
     */
    int power = 0;
    int mode = 0;
    int temperature = 10;
    int fanSpeed = 1;
    /**
     * Compared through toString(), so a stored flag must be exactly the text "1" to count as set.
     */
    static final Integer ONE = 1;
    TitleBarFragment menuFragment = new TitleBarFragment();

    // Saves the current air conditioner state to its row in air_tabale
    void updateAirState() {
        // Writes every field as text, ids included, to the row whose ID equals recordId,
        // overwriting the stored mode, power, temperature and fan with the current in-memory
        // values.
        String deviceId = getIntent().getExtras().getString("device_id");
        String homeId = getIntent().getExtras().getString("home_id");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("device_id", deviceId);
        contentValues.put("device_home_id", homeId);
        contentValues.put("cool_heat", String.valueOf(mode));
        contentValues.put("power", String.valueOf(power));
        contentValues.put("vol", String.valueOf(temperature));
        contentValues.put("fan", String.valueOf(fanSpeed));
        Log.d("DatabaseHelper", "updateData_device_list: Adding" + homeId + "toair_tabale");
        db.update("air_tabale", contentValues, " ID = ?", new String[]{String.valueOf(recordId)});
    }

    public final void sendMessage(String message) {
        // Starts sms_manage with the home, SIM and device extras copied from this activity's
        // intent, the source name "cool" and the finished command in msg.
        Intent sendingpage = new Intent(getApplicationContext(), sms_manage.class);
        sendingpage.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        sendingpage.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        sendingpage.putExtra("device_id", getIntent().getExtras().getString("device_id"));
        sendingpage.putExtra("Activity_name", "cool");
        sendingpage.putExtra("device_name", getIntent().getExtras().getString("device_name"));
        sendingpage.putExtra("msg", message);
        startActivity(sendingpage);


    }
    @Override
    public void onBackPressed() {

        // Opens device_list for the same home and SIM number; because super is not called, the
        // default back action does not run.
        Intent intent = new Intent(getApplicationContext(), device_list.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cool);

         Button TempUp = findViewById(R.id.button28);
         Button TempDown =  findViewById(R.id.button27);
         Button FanUp = findViewById(R.id.button30);
         Button FanDown =  findViewById(R.id.button29);
         Button sendButton =  findViewById(R.id.button31);
         modeSwitch =  findViewById(R.id.switch1);
         Button powerButton =  findViewById(R.id.button34);

         modeIcon = findViewById(R.id.imageView22);

         powerLabel = findViewById(R.id.textView10);
         temperatureText = findViewById(R.id.textView6);
         fanText =  findViewById(R.id.fan_text);


        // Places the title bar fragment into the up_menu container.
        getSupportFragmentManager().
                beginTransaction().add(R.id.up_menu, menuFragment).commit();

        dbHelper = new AirDbHelper(this);
        //_____________________load language state___________________
        while(true){
            Cursor data1 = languageDb.getLanguages();
            if (data1.getCount() > 0) {

                while (data1.moveToNext())
                {
                    if (data1.getString(1).matches("1")) {
                        languageCode = "0";
                    }

                    if (data1.getString(2).matches("1")) {
                        languageCode = "1";
                    }

                    if (data1.getString(3).matches("1")) {
                        languageCode = "2";
                    }

                }
                data1.close();
                break;

            } else {
                data1.close();
                boolean insertData = languageDb.insertLanguage("1", "0", "0");
                if (!insertData) {
                    break;
                }
            }

        }

//_________________load air conditioner state___________________
       while(true)
        {
            // Loops until a row for this home and device exists: with no row, the else branch
            // inserts one and the next pass reads it back. If several rows match, the last one
            // read sets recordId and the fields.
            Cursor data = dbHelper.getAirState(getIntent().getExtras().getString("home_id"),getIntent().getExtras().getString("device_id"));
            if (data.getCount() > 0) {


                while (data.moveToNext())
                {

                    recordId = data.getString(0);

                    // Column 3 holds the mode flag: "1" means heat with the sun icon, and anything
                    // else means cool with the snowflake. The switch listener is not registered
                    // yet, so setChecked here does not fire it.
                    if(data.getString(3).matches(ONE.toString())){mode=1;modeIcon.setImageResource(R.drawable.cooling_sun);modeSwitch.setChecked(true);operationMode = "HEAT";}
                    else{mode=0;modeIcon.setImageResource(R.drawable.cooling_snowflake);modeSwitch.setChecked(false);operationMode = "COOL";}

                    // Column 4 is the power flag; the label text follows languageCode and
                    // powerState gets the matching command word.
                    if(data.getString(4).matches(ONE.toString())){power = 1;if(languageCode.matches("0")){powerLabel.setText("روشن");}else if ( languageCode.matches("1")){powerLabel.setText("ON");}else if ( languageCode.matches("2")){powerLabel.setText("açik");}powerState = "ON";}
                    else{power = 0;if(languageCode.matches("0")){powerLabel.setText("خاموش");}else if ( languageCode.matches("1")){powerLabel.setText("OFF");}else if ( languageCode.matches("2")){powerLabel.setText("kapalı");}powerState = "OFF";}


                    // The stored temperature is taken as is, without the 16 to 30 range that the
                    // buttons enforce.
                    temperature = data.getInt(5);
                    temperatureText.setText(String.valueOf(temperature));

                    // Fan level 1, 2 or 3 maps to a label and a command name; any other stored
                    // value leaves both unchanged.
                    fanSpeed = data.getInt(6);
                    if(fanSpeed == 1){if(languageCode.matches("0")){fanText.setText("کم");}else if ( languageCode.matches("1")){fanText.setText("low");}else if ( languageCode.matches("2")){fanText.setText("az");}fanSpeedName = "FANLOW";}
                    else if(fanSpeed == 2){if(languageCode.matches("0")){fanText.setText("متوسط");}else if ( languageCode.matches("1")){fanText.setText("medium");}else if ( languageCode.matches("2")){fanText.setText("orta");}fanSpeedName = "FANMEDUIM";}
                    else if(fanSpeed == 3){if(languageCode.matches("0")){fanText.setText("زیاد");}else if ( languageCode.matches("1")){fanText.setText("high");}else if ( languageCode.matches("2")){fanText.setText("çok");}fanSpeedName = "FANHIGH";}

                }

                // The send button text depends only on languageCode, so it is set once after the
                // rows are read.
                if(languageCode.matches("0")){ sendButton.setText("ارسال");}else if ( languageCode.matches("1")){sendButton.setText("Send");}else if ( languageCode.matches("2")){sendButton.setText("Yolla");}
                data.close();
                break;

            }

            else {//when i dont have any data for the device it will be added to the table
                // Default row: cool mode, power off, 26 degrees, low fan.
                data.close();
                String deviceId = getIntent().getExtras().getString("device_id");
                String homeId = getIntent().getExtras().getString("home_id");
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("device_id", deviceId);
                contentValues.put("device_home_id", homeId);
                contentValues.put("cool_heat", "0");
                contentValues.put("power", "0");
                contentValues.put("vol", "26");
                contentValues.put("fan", "1");
                Log.d("DatabaseHelper", "addData_device_list: Adding" + homeId + "toair_tabale");
                db.insert("air_tabale", null, contentValues);
            }
        }
//________________________________Events_________________________________

        TempUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Allows at most 30. The text is refreshed here, but the new value is stored only
                // when send is pressed.
                if(temperature < 30)
                {
                    temperature++;
                    temperatureText.setText(String.valueOf(temperature));

                }

            }

        });
        TempDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Allows no lower than 16; as with the up button, nothing is stored until send.
                if(temperature > 16)
                {
                    temperature--;
                    temperatureText.setText(String.valueOf(temperature));

                }

            }

        });
        FanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Moves the fan one level up, from 1 to 2 or from 2 to 3; at 3, or at any value
                // outside 1 to 3, nothing changes.
                if(fanSpeed < 3 && fanSpeed >0)
                {
                    fanSpeed++;
                    if(fanSpeed == 1){if(languageCode.matches("0")){fanText.setText("کم");}else if ( languageCode.matches("1")){fanText.setText("low");}else if ( languageCode.matches("2")){fanText.setText("az");}fanSpeedName = "FANLOW";}
                    else if(fanSpeed == 2){if(languageCode.matches("0")){fanText.setText("متوسط");}else if ( languageCode.matches("1")){fanText.setText("medium");}else if ( languageCode.matches("2")){fanText.setText("orta");}fanSpeedName = "FANMEDUIM";}
                    else if(fanSpeed == 3){if(languageCode.matches("0")){fanText.setText("زیاد");}else if ( languageCode.matches("1")){fanText.setText("high");}else if ( languageCode.matches("2")){fanText.setText("çok");}fanSpeedName = "FANHIGH";}

                }

            }

        });

        FanDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Mirror of FanUp: moves from 3 to 2 or from 2 to 1 and stops at 1.
                if (fanSpeed > 1 && fanSpeed <= 3)
                {
                    fanSpeed--;
                    if(fanSpeed == 1){if(languageCode.matches("0")){fanText.setText("کم");}else if ( languageCode.matches("1")){fanText.setText("low");}else if ( languageCode.matches("2")){fanText.setText("az");}fanSpeedName = "FANLOW";}
                    else if(fanSpeed == 2){if(languageCode.matches("0")){fanText.setText("متوسط");}else if ( languageCode.matches("1")){fanText.setText("medium");}else if ( languageCode.matches("2")){fanText.setText("orta");}fanSpeedName = "FANMEDUIM";}
                    else if(fanSpeed == 3){if(languageCode.matches("0")){fanText.setText("زیاد");}else if ( languageCode.matches("1")){fanText.setText("high");}else if ( languageCode.matches("2")){fanText.setText("çok");}fanSpeedName = "FANHIGH";}

                }

            }

        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                String message;
                // When off, only the power word is sent, so device 5 gives "PR5-OFF#". When on,
                // the full state follows, so heat, 24 degrees and fan 2 give
                // "PR5-ON-HEAT-TP24-FANMEDUIM#".
                if(powerState.matches("OFF")){
                    message = "PR" + getIntent().getExtras().getString("device_id") + "-" +
                            powerState + "#";
                } else {
                    message = "PR" + getIntent().getExtras().getString("device_id") + "-" +
                            powerState + "-" + operationMode + "-TP" + temperature + "-" + fanSpeedName + "#";
                }


                // The state is saved before sms_manage is started, so the stored row matches the
                // command that was just built.
                updateAirState();


                sendMessage(message);

            }});

        powerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Toggles power between 0 and 1 and updates the label and powerState; nothing is
                // stored until send.
                if(power == 0) {power = 1; if(languageCode.matches("0")){powerLabel.setText("روشن");}else if ( languageCode.matches("1")){powerLabel.setText("ON");}else if ( languageCode.matches("2")){powerLabel.setText("açik");}powerState = "ON";}
                else{power = 0;if(languageCode.matches("0")){powerLabel.setText("خاموش");}else if ( languageCode.matches("1")){powerLabel.setText("OFF");}else if ( languageCode.matches("2")){powerLabel.setText("kapalı");}powerState = "OFF";}
            }});

        modeSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps mode, the icon and operationMode in step with the switch, where checked
                // means heat.
                if(isChecked){mode=1;modeIcon.setImageResource(R.drawable.cooling_sun);operationMode = "HEAT";
                } else{mode=0;modeIcon.setImageResource(R.drawable.cooling_snowflake);operationMode = "COOL";
                }

            }
        });



    }


}
