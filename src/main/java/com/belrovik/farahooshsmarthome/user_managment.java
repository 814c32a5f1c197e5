/*
 * Lists the users of one home. onCreate adds the title bar fragment, reads every users row whose
 * home_id equals the trimmed id from the launching intent, copies columns 0, 2 and 3 into three
 * parallel lists, and passes them with the home id to UserListAdapter.
 */
package com.belrovik.farahooshsmarthome;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class user_managment extends AppCompatActivity {
    UsersDatabaseHelper userDatabase;
    ListView userList;
    TitleBarFragment menuFragment=new TitleBarFragment();

    //Create userlist
    ArrayList<String> userIds = new ArrayList<String>();
    ArrayList<String> userNames = new ArrayList<String>();
    ArrayList<String> userNumbers = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_managment);

        userList=findViewById(R.id.user_list);



        // Load top bar
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu,menuFragment).commit();

        userDatabase=new UsersDatabaseHelper(user_managment.this);

        String home_id = getIntent().getExtras().getString("home_id");
        SQLiteDatabase db = userDatabase.getWritableDatabase();
        // The query uses the trimmed id, while the adapter receives the id as given in the extras.
        Cursor res_users = db.rawQuery("SELECT * FROM  users WHERE  home_id = ?", new String[]{home_id.trim()});

        // The adapter is attached only when at least one row matched; with no users, the list view
        // has no adapter and shows nothing.
        if (res_users.getCount() > 0) {
            while (res_users.moveToNext()) {

                //create data
                userIds.add(res_users.getString(0));
                userNames.add(res_users.getString(2));
                userNumbers.add(res_users.getString(3));

            }

            //show data

            UserListAdapter userListAdapter = new UserListAdapter(user_managment.this, getIntent().getExtras().getString("home_id"), userIds, userNames, userNumbers);
            userList.setAdapter(userListAdapter);
        }
        res_users.close();
    }
}
