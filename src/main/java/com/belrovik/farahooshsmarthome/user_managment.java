package com.belrovik.farahooshsmarthome;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the users of one home. It needs a "home_id" extra.
 */
public class user_managment extends AppCompatActivity {
    UsersDatabaseHelper userDatabase;
    ListView userList;
    TitleBarFragment menuFragment=new TitleBarFragment();

    //Create userlist
    ArrayList<String> information_id_user = new ArrayList<String>();
    ArrayList<String> iinformation_name_user = new ArrayList<String>();
    ArrayList<String> iinformation_phone_user = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_managment);

        userList=(ListView)findViewById(R.id.user_list);



        // Load top bar
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu,menuFragment).commit();

        userDatabase=new UsersDatabaseHelper(user_managment.this);

        String home_id = getIntent().getExtras().getString("home_id");
        SQLiteDatabase db = userDatabase.getWritableDatabase();
        // The id is trimmed for this query, but the adapter below receives the untrimmed extra.
        Cursor res_users = db.rawQuery("SELECT * FROM  users WHERE  home_id = ?", new String[]{home_id.trim()});

        // When there are no users, no adapter is set and the list stays empty.
        if (res_users.getCount() > 0) {
            while (res_users.moveToNext()) {

                //create data
                information_id_user.add(res_users.getString(0));
                iinformation_name_user.add(res_users.getString(2));
                iinformation_phone_user.add(res_users.getString(3));

            }

            //show data

            UserListAdapter userListAdapter = new UserListAdapter(user_managment.this, getIntent().getExtras().getString("home_id"), information_id_user, iinformation_name_user, iinformation_phone_user);
            userList.setAdapter(userListAdapter);
        }
        res_users.close();
    }
}
