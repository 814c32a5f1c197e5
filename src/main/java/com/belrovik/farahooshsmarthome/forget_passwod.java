/*
 * Recovers a forgotten password: it shows the stored security question and, when the typed answer
 * matches exactly, reveals the stored password in a dialog whose button opens the home list.
 * onCreate reads the password record first. It starts the home list at once when the status column
 * is Off, and stores a default Off record when none exists. It then loads the language code that
 * picks button texts, hints and every message.
 */
package com.belrovik.farahooshsmarthome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class forget_passwod extends AppCompatActivity {

    TextView questionView;
    Button submitButton;
    EditText answerInput;
    String question,answer,password;
    public String language ;
    /**
     * Both helpers are built at instance creation; the databases themselves are opened only when
     * queried in onCreate.
     */
    PasswordDbHelper passwordDatabase = new PasswordDbHelper(this);
    LanguageDatabase languageDatabase=new LanguageDatabase(this);

    /**
     * Reads the language flags the same way as the home list screen: a "1" in column 1, 2 or 3
     * gives code "0", "1" or "2", with the last set flag winning. An empty table gets a default
     * row with the first flag set, and the table is then read again.
     */
    private void loadLanguage(){boolean readAgain=true;
        do{
            Cursor data= languageDatabase.getLanguages();
            if(data.getCount()>0){
                while(data.moveToNext()){
                    if(data.getString(1).matches("1")){
                        language="0";}
                    if(data.getString(2).matches("1")){
                        language="1";}
                    if(data.getString(3).matches("1")){
                        language="2";}


                }
                readAgain=false;
            }
            else{
                readAgain= languageDatabase.insertLanguage("1","0","0");

            }
            data.close();
        }while(readAgain) ;
    }
    /**
     * Shows the message with a localized dismiss button; language must already be loaded, and if
     * it is none of the three codes no dialog appears.
     */
    public void showMessage(String message){
        if(language.matches("0")) {
            new AlertDialog.Builder(forget_passwod.this).setMessage(message)
                    .setNegativeButton("باشه", null)
                    .show();
        }
        else if(language.matches("1")) {
            new AlertDialog.Builder(forget_passwod.this).setMessage(message)
                    .setNegativeButton("ok", null)
                    .show();
        }
        else if(language.matches("2")) {
            new AlertDialog.Builder(forget_passwod.this).setMessage(message)
                    .setNegativeButton("tamam", null)
                    .show();
        }
    }

    /**
     * Works like showMessage, but its only button starts the home list activity instead of just
     * closing the dialog.
     */
    public void showMessageWithLogin( String message){

        if(language.matches("0")) {
            new AlertDialog.Builder(forget_passwod.this).setMessage(message)
                    .setNegativeButton("ورود به نرم افزار", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {


                            Intent intent = new Intent(getApplicationContext(), first.class);

                            startActivity(intent);




                        }
                    })
                    .show();
        }
        else if(language.matches("1")) {
            new AlertDialog.Builder(forget_passwod.this).setMessage(message)
                    .setNegativeButton("Enter software", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {


                            Intent intent = new Intent(getApplicationContext(), first.class);

                            startActivity(intent);




                        }
                    })
                    .show();
        }
        else if(language.matches("2")) {
            new AlertDialog.Builder(forget_passwod.this).setMessage(message)
                    .setNegativeButton("Yazılımı girin", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {


                            Intent intent = new Intent(getApplicationContext(), first.class);

                            startActivity(intent);




                        }
                    })
                    .show();
        }

    }






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwod);




        // Column 1 is the status, 2 the password, 3 the question and 4 the answer; with several
        // rows, the last row that is not Off supplies the values.
        Cursor data= passwordDatabase.queryAll();
        if(data.getCount()>0){
            while(data.moveToNext()){

                // When the status is Off the home list is started at once, but onCreate still runs
                // to the end and this screen is not finished.
                if( data.getString(1).matches("Off")) {
                    Intent intent = new Intent(getApplicationContext(), first.class);
                    startActivity(intent);
                }
                else{
                    password = data.getString(2);
                    question = data.getString(3) ;
                    answer= data.getString(4) ;
                }

            }
        }
        else{
            // With no record, a default row with status Off is stored; question and answer stay
            // null, so the question view is blank and no typed answer can equal the stored one.
            passwordDatabase.insertRecord( "Off","000000","000000","000000");
        }
        data.close();





        questionView = findViewById(R.id.textView44);
        questionView.setText(question);
        submitButton = findViewById(R.id.button56);
        answerInput = findViewById(R.id.editText20);
        // Language must be loaded here, before the texts below are set and before any tap reaches
        // showMessage or showMessageWithLogin.
        loadLanguage();
        //////////////language
        if(language.matches("0")) {
            submitButton.setText("ورود");
            answerInput.setHint("پاسخ");


        }
        else if(language.matches("1")) {
            submitButton.setText("Login");
            answerInput.setHint("Answer");

        }
        else if(language.matches("2")) {
            submitButton.setText("Giriş");
            answerInput.setHint("Cevap");

        }



        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty answer only prompts. A non-empty one must equal the stored answer
                // exactly, case and spaces included, to reveal the password.
                if(answerInput.getText().toString().length()>0) {
                    if (answerInput.getText().toString().equals(answer)) {
                        if(language.matches("0")) {
                            showMessageWithLogin("رمز عبور: " + password );
                        }
                        else if(language.matches("1")) {
                            showMessageWithLogin("Password: " + password );
                        }
                        else if(language.matches("2")) {
                            showMessageWithLogin("Giriş " + password );
                        }
                    }  else {
                        if(language.matches("0")) {
                            showMessage("جواب وارد شده اشتباه است");
                        }
                        else if(language.matches("1")) {
                            showMessage("Entered answre is wrong");
                        }
                        else if(language.matches("2")) {
                            showMessage("Girilen cevap yanlış");
                        }
                    }
                  }
                else {
                    if(language.matches("0")) {
                        showMessage("ابتدا جواب را واردکنید");
                    }
                    else if(language.matches("1")) {
                        showMessage("First enter the answer");
                    }
                    else if(language.matches("2")) {
                        showMessage("İlk önce cevabı girin");
                    }
                }

            }
        });
    }
}
