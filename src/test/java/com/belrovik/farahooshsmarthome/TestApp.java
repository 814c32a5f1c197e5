package com.belrovik.farahooshsmarthome;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSmsManager;

/** What the tests share: the app's stores, started screens and the SMS that sms_manage sends. */
final class TestApp {
    private TestApp() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the language row: "0" Persian, "1" English, "2" Turkish. */
    static void language(String code) {
        new LanguageDatabase(app()).insertLanguage(code.equals("0") ? "1" : "0", code.equals("1") ? "1" : "0", code.equals("2") ? "1" : "0");
    }

    static void grantSms() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.SEND_SMS);
    }

    /** Stores a home and returns its ID; an empty adminNumber makes a home without admin. */
    static String home(String name, String adminNumber, String simNumber) {
        HomeDatabaseHelper homes = new HomeDatabaseHelper(app());
        homes.insertHome(name, adminNumber, simNumber);
        Cursor row = homes.getHomesByDevice(simNumber);
        row.moveToLast();
        return row.getString(0);
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        return Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getShortClassName().replace(".", "");
    }

    static void type(Activity screen, int id, String text) {
        ((android.widget.EditText) screen.findViewById(id)).setText(text);
    }

    static String dialog() {
        return Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The text of the SMS that the screen's last started sms_manage sends. */
    static String sent(Activity screen) {
        return send(next(screen)).getText();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    /** Runs the sms_manage intent that a screen started and returns the text it sent, or null. */
    static ShadowSmsManager.TextSmsParams send(Intent smsIntent) {
        if (!screen(smsIntent).equals("sms_manage")) {
            throw new AssertionError("expected sms_manage, got " + screen(smsIntent));
        }
        grantSms();
        Shadows.shadowOf(android.telephony.SmsManager.getDefault()).clearLastSentTextMessageParams();
        start(sms_manage.class, smsIntent);
        return Shadows.shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
    }
}
