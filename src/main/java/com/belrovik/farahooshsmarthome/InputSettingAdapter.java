/*
 * Shows one switch per list entry, plus a next button on the row whose item is the marker value,
 * in two modes chosen by the hosting activity's simple class name. In input_setting mode, rows 0
 * to 3 are labelled I1 to I4, and next forwards the four switch states as P1 to P4 to
 * input_setting_set. In any other mode, next stores the incoming P1 to P4 for this home unless
 * checkExistingRecord finds the same set, then builds an INPUT...THEN command from those inputs
 * and this screen's seven switch states and opens sms_manage. The switch listeners write both the
 * states list and the per-output fields that the next button reads.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public final class InputSettingAdapter extends BaseAdapter {
	ArrayList<String> items;
	LayoutInflater inflater;
	Context context;
	ArrayList<String> states;
	InputSettingDatabase database;
	boolean matched;
	String homeId;
	String recordId;
	LanguageDatabase languageDb;
	input_setting settings = new input_setting();
	/**
	 * Output states used by the next button, by row: 0 to 3 are P1 to P4, 4 alarm, 5 SMS, 6 call.
	 * They start at "OFF" whatever states holds, and change only when a switch is toggled.
	 */
	String p1State = "OFF";
	String p2State = "OFF";
	String p3State = "OFF";
	String p4State = "OFF";
	String alarmState = "OFF";
	String smsState = "OFF";
	String callState = "OFF";
	public String language;
	
	/**
	 * states holds "0" or "1" per entry, at the same positions as items. The adapter edits it in
	 * place.
	 */
	public InputSettingAdapter(Context context , String homeId , ArrayList<String> items, ArrayList<String> states)
	{
		this.items = items;
		this.states=states;
		this.homeId = homeId;
		this.database=new InputSettingDatabase(context);
		this.languageDb=new LanguageDatabase(context);
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Gives one view type per row, so ListView never hands one position's view to another. This
	 * needs items to be non-empty when the adapter is attached, since ListView requires at least
	 * one view type.
	 */
	@Override
	public int getViewTypeCount() {
		return getCount();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View firstView = inflater.inflate(R.layout.input_setting_listview, null);
		TextView sensorName =(TextView) firstView.findViewById(R.id.textView24);
		Button nextButton = (Button)firstView.findViewById(R.id.button52);
		Switch  switch1 = (Switch)firstView.findViewById(R.id.switch2);
		String choosedItem = items.get(position);
        // A stored "0" shows the switch on, so on means "OFF" in both states and the command.
        if(states.get(position).matches("0"))
        {
        	switch1.setChecked(true);
        }
        else
        {
        	switch1.setChecked(false);
        }
        
		boolean insertData ;
		Cursor data = languageDb.getLanguages();
		// Inserts the default language row ("1","0","0") and queries again until a row exists,
		// stopping if the insert fails. The last "1" column found sets language.
		while (data.getCount() <= 0)
		{
			insertData=languageDb.insertLanguage("1", "0", "0");
			if (insertData)
			{
				data.close();
				data = languageDb.getLanguages();
			}
			else
			{
				break;
			}
		}
		while(data.moveToNext())
		{
			if (data.getString(1).matches("1"))
			{
				language = "0";
			}
			if (data.getString(2).matches("1"))
			{
				language = "1";
			}
			if (data.getString(3).matches("1"))
			{
				language = "2";
			}
		}
		data.close();
		
		// For any other non-null code, the button keeps the text from the layout.
		if (language.matches("0"))
		{
			nextButton.setText("بعدی");
		}
		else if(language.matches("1"))
		{
			nextButton.setText("next");
		}
		else if (language.matches("2"))
		{
			nextButton.setText("Sonra");
		}
		
		// Attached after setChecked above, so the initial state does not fire it. Only user
		// toggles change the fields.
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// For example, turning row 2's switch off stores "1" in states and sets p3State to
				// "ON".
				if(isChecked)
				{
					states.set(position, "0");
				// Rows past 6 update only states.
				if (position==0)
				{
					p1State = "OFF";
				}
				else if(position==1)
				{
					p2State = "OFF";
				}
				else if(position==2)
				{
					p3State = "OFF";
				}
				else if(position==3)
				{
					p4State = "OFF";
				}
				else if(position==4)
				{
					alarmState = "OFF";
				}
				else if(position==5)
				{
					smsState = "OFF";
				}
				else if(position==6)
				{
					callState = "OFF";
				}
				}
				else
				{
					states.set(position, "1");
					if (position==0)
					{
						p1State = "ON";
					}
					else if(position==1)
					{
						p2State = "ON";
					}
					else if(position==2)
					{
						p3State = "ON";
					}
					else if(position==3)
					{
						p4State = "ON";
					}
					else if(position==4)
					{
						alarmState = "ON";
					}
					else if(position==5)
					{
						smsState = "ON";
					}
					else if(position==6)
					{
						callState = "ON";
					}
				}
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent;
				// The mode depends on the context's class simple name being exactly input_setting.
				if (context.getClass().getSimpleName().matches("input_setting"))
				{
					// Only P1 to P4 are checked here. Alarm, SMS and call do not count toward the
					// one-active rule.
					if (p1State.matches("OFF") && p2State.matches("OFF") && p3State.matches("OFF") && p4State.matches("OFF"))
					{
						
						if (language.matches("0"))
						{
							showMessage("حداقل یکی از کلید ها باید فعال باشد ");
						}
						else if(language.matches("1"))
						{
							showMessage("At least one of the keys must be ON");
						}
						else if (language.matches("2"))
						{
							showMessage("Doğmelerdan en az birinin etkinleştirilmesi gerekir");
						}
					}
					else
					{
						// The other branch below reads P1 to P4 back as extras from its activity's
						// Intent.
						intent = new Intent(context,input_setting_set.class);
						 Intent mIntent = ((Activity) context).getIntent();
						   intent.putExtra("home_id",mIntent.getExtras().getString("home_id"));
						   intent.putExtra("home_sim_number",mIntent.getExtras().getString("home_sim_number"));
						   intent.putExtra("device_id", mIntent.getExtras().getString("device_id"));
						   intent.putExtra("device_name", mIntent.getExtras().getString("device_name"));
						   intent.putExtra("Activity_name", "input_setting");
						   intent.putExtra("P1", p1State);
						   intent.putExtra("P2", p2State);
						   intent.putExtra("P3", p3State);
						   intent.putExtra("P4", p4State);
						   context.startActivity(intent);
					}
				}
				else
				{
					// checkExistingRecord must run first, because it sets matched. That keeps an
					// identical P1 to P4 set for this home from being stored twice.
					checkExistingRecord();
					if (!matched)
					{
						// store the input combination for this home
						SQLiteDatabase writableDatabase = database.getWritableDatabase();
						ContentValues values = new ContentValues();
						// device_id is always "0". The home id and the four incoming input states
						// make up the row.
						values.put("device_id", "0");
						values.put("device_home_id", homeId);
						values.put("lightA", ((Activity) context).getIntent().getExtras().getString("P1"));
						values.put("lightB", ((Activity) context).getIntent().getExtras().getString("P2"));
						values.put("lightC", ((Activity) context).getIntent().getExtras().getString("P3"));
						values.put("lightD", ((Activity) context).getIntent().getExtras().getString("P4"));
						Log.d("DatabaseHelper", "addData_rf_list: Adding" + homeId + "toinputsetting");
						writableDatabase.insert("inputsetting", null, values);
					}
					// Example: inputs P1="ON", P2 to P4="OFF", with only the first output switch
					// set to ON, give
					// "INPUT-I1ON-I2OFF-I3OFF-I4OFF-THEN-P1ON-P2OFF-P3OFF-P4OFF-ALARMOFF-SMSOFF-CALLOFF#".
					// The command is built and sent whether or not a row was stored.
					String msg = "INPUT-I1"+((Activity) context).getIntent().getExtras().getString("P1") +"-I2"+((Activity) context).getIntent().getExtras().getString("P2")+"-I3"+ ((Activity) context).getIntent().getExtras().getString("P3")+
							"-I4"+((Activity) context).getIntent().getExtras().getString("P4")+"-THEN-P1"+p1State+"-P2"+p2State+"-P3"+p3State+"-P4"+p4State+"-ALARM"+alarmState+"-SMS"+smsState+"-CALL"+callState+"#";
					intent = new Intent(context,sms_manage.class);
					   Intent mIntent = ((Activity) context).getIntent();
					   intent.putExtra("home_id",mIntent.getExtras().getString("home_id"));
					   intent.putExtra("home_sim_number",mIntent.getExtras().getString("home_sim_number"));
					   intent.putExtra("device_id", mIntent.getExtras().getString("device_id"));
					   intent.putExtra("device_name", mIntent.getExtras().getString("device_name"));
					   intent.putExtra("Activity_name", "input_setting_set");
					   intent.putExtra("msg", msg);
					   context.startActivity(intent);
				}
			
			}
		});

		// Only the row whose item equals this marker string shows the next button, with its switch
		// and label hidden. Every other row hides the button.
		if(choosedItem.matches("janedoe5550100000"))
		{
			nextButton.setVisibility(View.VISIBLE);
			switch1.setVisibility(View.INVISIBLE);
			sensorName.setVisibility(View.INVISIBLE);
		}
		else
		{
			nextButton.setVisibility(View.INVISIBLE);

			// In input_setting mode, rows 0 to 3 become I1 to I4 and later rows keep the layout's
			// text. In the other mode, the item text is shown.
			if (context.getClass().getSimpleName().matches("input_setting"))
			{
				if (position==0)
				{
					sensorName.setText("I1");
				}
				else if(position==1)
				{
					sensorName.setText("I2");
				}
				else if(position==2)
				{
					sensorName.setText("I3");
				}
				else if(position==3)
				{
					sensorName.setText("I4");
					
				}
			
			}
			else
			{
				sensorName.setText(choosedItem);
			}
		}
		return firstView;
	}
	// sets matched when a stored record of this home has the same P1..P4 inputs
	private void checkExistingRecord()
	{
		// Scans the stored rows for homeId and compares columns 3 to 6 with the P1 to P4 extras as
		// regular expressions. For "ON" or "OFF" values that is an exact match. It stops at the
		// first match, leaving recordId at that row's column 0.
		Cursor data = database.queryByHomeId(homeId);
		if (data.getCount()>0)
		{
			while (data.moveToNext())
			{
				recordId = data.getString(0);
				if (data.getString(3).matches(((Activity)context).getIntent().getExtras().getString("P1"))
						&& data.getString(4).matches(((Activity)context).getIntent().getExtras().getString("P2"))
						&& data.getString(5).matches(((Activity)context).getIntent().getExtras().getString("P3"))
						&& data.getString(6).matches(((Activity)context).getIntent().getExtras().getString("P4")))
				{
					matched = true;
					return;
				}
			}
		}
	}
	/**
	 * The dismiss label follows language. If the code is none of "0", "1" or "2", no dialog
	 * appears.
	 */
	public void showMessage (String message)
	{
		if (language.matches("0"))
		{
			new AlertDialog.Builder(context).setMessage(message).setNegativeButton("باشه", null).show();

		}
		else if(language.matches("1"))
		{
			new AlertDialog.Builder(context).setMessage(message).setNegativeButton("ok", null).show();
		}
		else if (language.matches("2"))
		{
			new AlertDialog.Builder(context).setMessage(message).setNegativeButton("tamam", null).show();
		}
	
	}

}
