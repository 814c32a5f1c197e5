/*
 * Registers a new home as its admin: the user enters a home name, the device SIM number and their
 * own phone number, each with a country code. On submit, the checks run in order: all fields
 * filled, both numbers at most 10 characters, and neither starting with zero. After that, no
 * existing home may match the device number or the name. A passing entry is inserted into the home
 * database, and an ADD command with the user number and the current date and time goes to
 * sms_manage along with the device number. Every hint and message follows the language value read
 * in onCreate.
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

import com.hbb20.CountryCodePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class register_admin extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Title bar fragment, created in onCreate and added to the up_menu container.
     */
    TitleBarFragment upMenuFragment;
    HomeDatabaseHelper homeDatabase;
    EditText homeNameInput;
    EditText deviceSimInput;
    EditText userPhoneInput;
    CountryCodePicker homeCountryPicker;
    CountryCodePicker userCountryPicker;
    TextView errorView;
    LanguageDatabase languageDb = new LanguageDatabase(this);
    static final Integer DEFAULT_STATE = Integer.valueOf(1);
    /**
     * Language code "0", "1" or "2", read in onCreate; showMessage and every label branch on it.
     */
    public String language;

    // Converts non-ASCII digits (e.g. Persian) to ASCII digits
    static String normalizeDigits(String input) {
        // Null and empty input pass through unchanged. For example, "+۹۸" keeps the "+" and yields
        // "+98", because only non-ASCII digits are replaced by their getNumericValue.
        if (input == null || input.isEmpty()) {
            return input;
        } else {
            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < input.length(); ++i) {
                char ch = input.charAt(i);
                boolean isNonAsciiDigit;
                if (Character.isDigit(ch) && (ch < 48 || ch > 57)) {
                    isNonAsciiDigit = true;
                } else {
                    isNonAsciiDigit = false;
                }

                if (isNonAsciiDigit) {
                    int numericValue = Character.getNumericValue(ch);
                    if (numericValue >= 0) {
                        // A digit without a numeric value is skipped, so the output can be shorter
                        // than the input.
                        builder.append(numericValue);
                    }
                } else {
                    builder.append(ch);
                }
            }

            return builder.toString();
        }
    }

    /**
     * Shows message in a dialog whose single button, labelled in the current language, dismisses
     * the dialog because its listener is null.
     */
    public final void showMessage(String message) {
        // No dialog is shown when language is none of "0", "1" or "2".
        if (this.language.matches("0")) {
            (new AlertDialog.Builder(this)).setMessage(message).setNegativeButton("باشه", null).show();
        } else if (this.language.matches("1")) {
            (new AlertDialog.Builder(this)).setMessage(message).setNegativeButton("ok", null).show();
        } else if (this.language.matches("2")) {
           (new AlertDialog.Builder(this)).setMessage(message).setNegativeButton("tamam", null).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back opens the first screen. super.onBackPressed is not called, so this activity is not
        // finished here.
        final Intent intent = new Intent(getApplicationContext(), first.class);
        this.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_admin);
        this.upMenuFragment = new TitleBarFragment();
        final Button submitButton = this.findViewById(R.id.admin_submit);
        this.homeNameInput = this.findViewById(R.id.home_name);
        this.userPhoneInput = this.findViewById(R.id.user_phone_number);
        this.deviceSimInput = this.findViewById(R.id.device_phone_number);
        this.homeCountryPicker = this.findViewById(R.id.home_country);
        this.userCountryPicker = this.findViewById(R.id.user_country);
        this.errorView = this.findViewById(R.id.t_error);
        this.getSupportFragmentManager().beginTransaction().add(R.id.up_menu, this.upMenuFragment).commit();
        this.homeDatabase = new HomeDatabaseHelper(this);

        Cursor cursor;
        // Read the language setting; while none is stored, insert the default row and read again
        do {
            cursor = this.languageDb.getLanguages();
            if (cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    if (cursor.getString(1).matches("1")) {
                        this.language = "0";
                    }

                    if (cursor.getString(2).matches("1")) {
                        this.language = "1";
                    }

                    if (cursor.getString(3).matches("1")) {
                        this.language = "2";
                    }
                }
                // The cursor is closed on both exits: after its rows are read, or before the
                // default row is inserted.
                cursor.close();
                break;
            }
            cursor.close();
        } while (this.languageDb.insertLanguage("1", "0", "0"));

        if (this.language.matches("0")) {
            this.homeNameInput.setHint("نام خانه ");
            this.deviceSimInput.setHint("شماره سیم کارت دستگاه");
            this.userPhoneInput.setHint("شماره موبایل شما ");
            submitButton.setText("ثبت");
        } else if (this.language.matches("1")) {
            this.homeNameInput.setHint("House name");
            this.deviceSimInput.setHint("Device simcard number");
            this.userPhoneInput.setHint("Your phone number");
            submitButton.setText("Done");
        } else if (this.language.matches("2")) {
            this.homeNameInput.setHint("evin adı");
            this.deviceSimInput.setHint("Cihaz SIM kart numarası");
            this.userPhoneInput.setHint(" Cep Telefonuzun Numaraniz");
            submitButton.setText("kaydet");
            // Only the language "2" label shrinks the button text, to size 10.
            submitButton.setTextSize(10);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // matches("") is true only for an empty string, so a field holding only spaces
                // counts as filled.
                if (!homeNameInput.getText().toString().matches("") && !userPhoneInput.getText().toString().matches("") && !deviceSimInput.getText().toString().matches("")) {
                    // Lengths are checked on the text as typed, before normalization, and numbers
                    // shorter than 10 characters also pass.
                    if (userPhoneInput.getText().toString().length() <= 10 && deviceSimInput.getText().toString().length() <= 10) {
                        // Both fields are known to be non-empty here, so charAt(0) always has a
                        // character to read. Character.digit returns -1 for a non-digit, so a
                        // leading letter or sign passes the zero check below.
                        char userFirstDigit = userPhoneInput.getText().toString().charAt(0);
                        char deviceFirstDigit = deviceSimInput.getText().toString().charAt(0);
                        // Numbers must not start with a zero, ASCII or not (e.g. Persian), because
                        // the country code is put in front.
                        if (Character.digit(userFirstDigit, 10) != 0 && Character.digit(deviceFirstDigit, 10) != 0) {
                            // Looks for an existing home using "+", the home country code and the
                            // normalized SIM input, as it is stored. Any returned row blocks
                            // registration.
                            Cursor existingHomes = homeDatabase.getHomesByDeviceOrName("+" + normalizeDigits(homeCountryPicker.getSelectedCountryCode()) + normalizeDigits(deviceSimInput.getText().toString()), homeNameInput.getText().toString());
                            // A match stops registration with a message, and nothing is inserted.
                            if (existingHomes.getCount() > 0) {
                                if (language.matches("0")) {
                                    showMessage("این خانه قبلا ثبت شده");
                                } else if (language.matches("1")) {
                                    showMessage("This Home Is Already Exist");
                                } else if (language.matches("2")) {
                                    showMessage("Önceden Kayd Edildi");
                                }

                            } else {
                                // One Calendar instant feeds the formatted date, the time and the
                                // weekday, so all three describe the same moment.
                                Calendar now = Calendar.getInstance();
                                // Worked example: country code "98" and input "9123456789" give
                                // "989123456789". After normalizing and prefixing "+", that is the
                                // form stored by insertHome. The unprefixed form follows the
                                // literal "ADD+" in the command.
                                String userNumber = userCountryPicker.getSelectedCountryCode() + userPhoneInput.getText().toString();
                                // Built the same way from the home country code, so after the "+"
                                // prefix it equals the key used in the duplicate check above.
                                String deviceNumber = homeCountryPicker.getSelectedCountryCode() + deviceSimInput.getText().toString();
                                // The home name is stored as typed, without digit conversion.
                                homeDatabase.insertHome(homeNameInput.getText().toString(), "+" + normalizeDigits(userNumber), "+" + normalizeDigits(deviceNumber));
                                // yy/MM/dd gives a two-digit year, month and day, and HH:mm:ss
                                // gives a 24-hour time.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd");
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                                String date = dateFormat.format(now.getTime());
                                String time = timeFormat.format(now.getTime());
                                // Builds ADD+<user number>*<yy/MM/dd>/<weekday>,<HH:mm:ss>#.
                                // Calendar.DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday.
                                // SimpleDateFormat uses the default locale and may print non-ASCII
                                // digits, which normalizeDigits turns back into ASCII.
                                String addCommand = "ADD+" + normalizeDigits(userNumber) + "*" + normalizeDigits(date) + "/" + normalizeDigits(String.valueOf(now.get(Calendar.DAY_OF_WEEK))) + "," + normalizeDigits(time) + "#";
                                // The next screen receives the target SIM number, the command text
                                // under "msg", and "register_admin" under "Activity_name".
                                Intent intent = new Intent(getApplicationContext(), sms_manage.class);
                                // The SIM number passed on is the stored copy.
                                intent.putExtra("home_sim_number", "+" + normalizeDigits(deviceNumber));
                                intent.putExtra("Activity_name", "register_admin");
                                intent.putExtra("msg", addCommand);
                                startActivity(intent);

                            }
                        } else {
                            // Reached when either number starts with a zero digit in any script.
                            if (language.matches("0")) {
                                showMessage("شماره های وارد شده باید بدون 0 ابتدا باشد");
                            } else if (language.matches("1")) {
                                showMessage("The Numbers Must Be Without 0 In The Beginning");
                            } else if (language.matches("2")) {
                                showMessage("Yazılan Rakamlar 0'Den Paşlaması Gerekiyor");
                            }

                        }
                    } else {
                        // Reached when either number is longer than 10 characters.
                        if (language.matches("0")) {
                            showMessage("شماره های وارد شده باید ده رقم باشند و بدون 0 ابتدا باشد");
                        } else if (language.matches("1")) {
                            showMessage("The numbers must  have 10 characters without 0 in the Beginning");
                        } else if (language.matches("2")) {
                            showMessage("Vazan numaralar 10 rakam olmak gerekiyor ve başında 0'siz gerek");
                        }

                    }
                } else {
                    // Reached when any of the three fields is empty; no length or digit checks
                    // run.
                    if (language.matches("0")) {
                        showMessage("لطفا تمامی فیلدها را پر کنید ");
                    } else if (language.matches("1")) {
                        showMessage("Please Fill Out All The Fields");
                    } else if (language.matches("2")) {
                        showMessage("Lütfen Tüm Alanları Giriniz");
                    }

                }
            }
        });
    }

}
