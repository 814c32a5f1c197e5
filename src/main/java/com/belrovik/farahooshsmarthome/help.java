/*
 * Shows the user guide as an expandable list, with one group per part of the app and its lines in
 * the chosen language. onCreate adds the title bar fragment and calls loadLanguage before anything
 * reads the language field, because the choice of arrays depends on it. It then picks the group
 * and line arrays for that language and pairs them by index into an ordered title list and a map
 * from title to lines. Both go to HelpListAdapter.
 */
package com.belrovik.farahooshsmarthome;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * User guide opened from first's side menu. One group for each main part of the app, with its
 * lines in the chosen language.
 */
public class help extends AppCompatActivity {
    /**
     * Added into the R.id.up_menu container by onCreate's fragment transaction.
     */
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    /**
     * Built at field initialisation with the activity as context, and queried only from
     * loadLanguage.
     */
    LanguageDatabase languageDb = new LanguageDatabase(this);
    /**
     * Set by loadLanguage to "0", "1" or "2". onCreate reads "1" as English, "2" as Turkish and
     * any other value as Persian.
     */
    public String language;

    /**
     * persianGroup, englishGroup and turkishGroup are parallel to the three line arrays below: index i
     * in each describes the same part of the app.
     */
    String[] persianGroup = {"خانه ها", "دستگاه ها", "تایمرها", "دزدگیر و سنسورها", "تنظیمات دستگاه", "امنیت", "زبان"};
    String[] englishGroup = {"Homes", "Devices", "Timers", "Burglar alarm and sensors", "Device settings", "Security", "Language"};
    String[] turkishGroup = {"Evler", "Cihazlar", "Zamanlayıcılar", "Hırsız alarmı ve sensörler", "Cihaz ayarları", "Güvenlik", "Dil"};

    /**
     * Each line array must have at least as many entries as its group array, because onCreate
     * reads lines[i] for every group index i. Each inner array becomes the children of one group,
     * so group 0 here has two lines and group 2 has one.
     */
    String[][] persianLines = {
            {"از منوی کناری یک خانه با شماره سیم کارت دستگاه کنترل آن اضافه کنید.", "با افزودن خانه به عنوان مدیر، شماره شما در دستگاه ثبت می شود."},
            {"در فهرست دستگاه ها کاشی افزودن را بزنید، نوع دستگاه را انتخاب و نام آن را وارد کنید.", "هر فرمان دستگاه با پیامک به دستگاه کنترل خانه فرستاده می شود."},
            {"در صفحه کلیدها دکمه تایمر را بزنید و خروجی، روز، زمان شروع و پایان را انتخاب کنید."},
            {"دزدگیر و سنسور بی سیم را روشن یا خاموش کنید و ریموت و سنسور اضافه کنید.", "در تنظیمات دزدگیر پیامک، تماس و آژیر را انتخاب کنید."},
            {"از منوی کناری فهرست دستگاه ها کاربران، دما، ولتاژ، ورودی ها، ساعت، نمایشگر و شارژ را تنظیم کنید."},
            {"در منوی رمز عبور قفل برنامه را با رمز، سوال و پاسخ امنیتی روشن کنید."},
            {"از منوی زبان، فارسی، انگلیسی یا ترکی را انتخاب کنید."}};
    String[][] englishLines = {
            {"Add a home from the side menu with the SIM number of its controller box.", "Adding a home as admin also registers your number in the box."},
            {"In the device list tap the add tile, pick a device type and give it a name.", "Every control is sent to the home's controller box as an SMS."},
            {"On a keys screen tap the timer button, then choose the output, day, start and end time."},
            {"Turn the burglar alarm and the wireless sensors on or off, and add remotes and sensors.", "In the alarm settings choose SMS, call and siren."},
            {"From the device list's side menu set users, temperature, voltage, inputs, clock, display and recharge."},
            {"In the password menu lock the app with a password, a security question and its answer."},
            {"From the language menu choose Persian, English or Turkish."}};
    String[][] turkishLines = {
            {"Yan menüden kontrol kutusunun SIM numarasıyla bir ev ekleyin.", "Evi yönetici olarak eklemek numaranızı da kutuya kaydeder."},
            {"Cihaz listesinde ekle kutusuna dokunun, cihaz türünü seçin ve bir ad verin.", "Her komut evin kontrol kutusuna SMS olarak gönderilir."},
            {"Tuşlar ekranında zamanlayıcı düğmesine dokunun, çıkışı, günü, başlangıç ve bitiş saatini seçin."},
            {"Hırsız alarmını ve kablosuz sensörleri açın veya kapatın, kumanda ve sensör ekleyin.", "Alarm ayarlarında SMS, arama ve siren seçin."},
            {"Cihaz listesinin yan menüsünden kullanıcıları, sıcaklığı, voltajı, girişleri, saati, ekranı ve yüklemeyi ayarlayın."},
            {"Parola menüsünde uygulamayı parola, güvenlik sorusu ve cevabıyla kilitleyin."},
            {"Dil menüsünden Farsça, İngilizce veya Türkçe seçin."}};

    // Reads the selected language; inserts the default row and retries while the table is empty
    private void loadLanguage() {
        // The loop runs a second time only when the table was empty and insertLanguage reported
        // success. The next pass then reads the inserted row ("1", "0", "0"), which sets language
        // to "0".
        do {
            Cursor cursor = languageDb.getLanguages();
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // matches("1") needs the whole cell to be "1". The columns are checked in
                    // order, so if more than one cell is "1" the last one wins. A later row also
                    // overrides an earlier one.
                    if (cursor.getString(1).matches("1")) {
                        language = "0";
                    }
                    if (cursor.getString(2).matches("1")) {
                        language = "1";
                    }
                    if (cursor.getString(3).matches("1")) {
                        language = "2";
                    }
                }
                // The cursor is closed on both exits: here after a row was read, and below before
                // the default row is inserted.
                cursor.close();
                return;
            }
            cursor.close();
        } while (languageDb.insertLanguage("1", "0", "0"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();
        loadLanguage();
        // Both ternaries use the same tests, so groups and lines always come from the same
        // language.
        String[] groups = language.matches("1") ? englishGroup : language.matches("2") ? turkishGroup : persianGroup;
        String[][] lines = language.matches("1") ? englishLines : language.matches("2") ? turkishLines : persianLines;
        List<String> titles = new ArrayList<>();
        // A HashMap keeps no order, so the separate titles list holds the display order. Two equal
        // titles would share one map entry.
        HashMap<String, List<String>> linesByTitle = new HashMap<>();
        for (int i = 0; i < groups.length; i++) {
            titles.add(groups[i]);
            // Arrays.asList gives a fixed-size list backed by the inner array.
            linesByTitle.put(groups[i], Arrays.asList(lines[i]));
        }
        ExpandableListView helpList = findViewById(R.id.help_list_view);
        helpList.setAdapter(new HelpListAdapter(this, titles, linesByTitle));
    }
}
