/*
 * Gate screen that checks a stored password before opening first. onCreate reads the password
 * record: a status of "Off", or an empty table (which it seeds with status "Off"), sends the user
 * straight to first, while any other status loads the expected password. It then builds the view,
 * reads the language flags through loadLanguageCode and localizes the texts. languageCode then
 * drives every message shown by the button handlers and showMessage.
 */
package com.belrovik.farahooshsmarthome;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class login extends AppCompatActivity {

    String password;
    /**
     * Column 1 of its rows holds the lock status and column 2 the password, as read in onCreate.
     */
    PasswordDbHelper passwordStore = new PasswordDbHelper(this);
    Button loginButton, forgotButton;
    EditText passwordField;
    TextView errorText;

    LanguageDatabase languageDb = new LanguageDatabase(this);
    public String languageCode;

    // "0" = Persian, "1" = English, "2" = Turkish; seeds Persian when the table is empty
    private void loadLanguageCode() {
        // When the table is empty, the loop inserts the default row and queries again, so the
        // second pass reads persian "1" and yields "0". If the insert fails, the loop ends and
        // languageCode keeps its previous value.
        while (true) {
            Cursor languages = this.languageDb.getLanguages();
            if (languages.getCount() <= 0) {
                languages.close();
                if (!this.languageDb.insertLanguage("1", "0", "0")) {
                    break;
                }
            } else {
                // The checks run in column order, so when several flags are "1", Turkish wins over
                // English and English over Persian, and with several rows the last row decides.
                // For flags persian "0", english "1", turkey "0" the code is "1".
                while (languages.moveToNext()) {
                    if (languages.getString(1).matches("1")) {
                        this.languageCode = "0";
                    }
                    if (languages.getString(2).matches("1")) {
                        this.languageCode = "1";
                    }
                    if (languages.getString(3).matches("1")) {
                        this.languageCode = "2";
                    }
                }
                languages.close();
                return;
            }
        }
    }

    /**
     * Shows message in a dialog whose dismiss button is labelled in the current language; for a
     * code other than "0", "1" or "2" no dialog appears.
     */
    public final void showMessage(String message) {
        if (this.languageCode.matches("0")) {
            new AlertDialog.Builder(this).setMessage(message)
                    .setNegativeButton("باشه", null).show();
        } else if (this.languageCode.matches("1")) {
            new AlertDialog.Builder(this)
                    .setMessage(message).setNegativeButton("ok",
                    null).show();
        } else if (this.languageCode.matches("2")) {
            new AlertDialog.Builder(this).setMessage(message)
                    .setNegativeButton("tamam",
                            null).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cursor cursor = this.passwordStore.queryAll();
        if (cursor.getCount() > 0) {
            // Every row is visited, and each row whose status is not "Off" overwrites password, so
            // the last such row sets the value checked at login.
            while (cursor.moveToNext()) {
                // finish() takes login off the back stack; the rest of onCreate still runs.
                if (cursor.getString(1).matches("Off")) {
                    startActivity(new Intent(getApplicationContext(), first.class));
                    finish();
                } else {
                    this.password = cursor.getString(2);
                }
            }
        } else {
            // Seeds status "Off" with default values, so a first launch skips the password check.
            this.passwordStore.insertRecord("Off", "000000", "000000","000000");
            startActivity(new Intent(getApplicationContext(), first.class));
            finish();
        }
        cursor.close();
        // This runs even after first was started and login finished above, so the views and
        // language are always set up.
        setContentView(R.layout.activity_login);
        this.loginButton = findViewById(R.id.button56);
        this.forgotButton = findViewById(R.id.button57);
        this.passwordField = findViewById(R.id.editText20);
        this.errorText = findViewById(R.id.error_text);
        // Sets languageCode, which the texts below and both click handlers read.
        loadLanguageCode();
        if (this.languageCode.matches("0")) {
            this.forgotButton.setText("کلمه عبور را فراموش کرده ام");
            this.loginButton.setText("ورود");
            this.passwordField.setHint("کلمه ی عبور");
        } else if (this.languageCode.matches("1")) {
            this.forgotButton.setText("Forgot password");
            this.loginButton.setText("Login");
            this.passwordField.setHint("Password");
        } else if (this.languageCode.matches("2")) {
            this.forgotButton.setText("Parolanızı mı unuttunuz");
            this.loginButton.setText("Giriş");
            this.passwordField.setHint("Parola");
        }
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An empty field shows the enter-password prompt below. Otherwise the text must
                // equal password exactly, and a match opens first without finishing login, so back
                // returns here.
                if (login.this.passwordField.getText().toString().length() > 0) {
                    if (login.this.passwordField.getText().toString().equals(login.this.password)) {
                        Intent intent = new Intent(login.this.getApplicationContext(), first.class);
                        login.this.startActivity(intent);
                        return;
                    } else if (login.this.languageCode.matches("0")) {
                        login.this.showMessage("کلمه عبور وارد شده اشتباه است");
                        return;
                    } else if (login.this.languageCode.matches("1")) {
                        login.this.showMessage("Wrong password");
                        return;
                    } else if (login.this.languageCode.matches("2")) {
                        login.this.showMessage("Yanlış şifre");
                        return;
                    } else {
                        return;
                    }
                }
                if (login.this.languageCode.matches("0")) {
                    login.this.showMessage(" ابتدا کلمه عبور را واردکنید");
                } else if (login.this.languageCode.matches("1")) {
                    login.this.showMessage("First, enter password");
                } else if (login.this.languageCode.matches("2")) {
                    login.this.showMessage("İlk önce şifreyi girin");
                }
            }
        });
        this.forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the password recovery screen; login stays on the back stack.
                Intent intent = new Intent(login.this.getApplicationContext(), forget_passwod.class);
                login.this.startActivity(intent);
            }
        });
    }
}
