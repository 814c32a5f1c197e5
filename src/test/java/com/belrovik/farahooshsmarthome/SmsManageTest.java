/*
 * Drives the sms_manage screen under Robolectric. Each test builds an intent that carries the
 * command, the home's SIM number and the screen to return to. TestApp then starts sms_manage and
 * captures the SMS from the shadow SmsManager, and the test fires that message's sent
 * PendingIntent with a result code. Once the main looper idles, the checks read the status text
 * and mark image from the screen saved in that PendingIntent, then the activity it started next.
 * Other cases cover a screen destroyed before the status arrives and a missing SEND_SMS
 * permission, where the request comes first and the send follows in onRequestPermissionsResult.
 */
package com.belrovik.farahooshsmarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

/** sms_manage sends the command it is given, shows its status and returns to the screen named. */
@RunWith(RobolectricTestRunner.class)
public class SmsManageTest {

    /**
     * Fixed extras give the command *1234#ON, the SIM number and home_id 7. Extra extras are read
     * as name/value pairs, so an odd count would index past the array. TestApp.send clears the
     * last sent message before starting the screen, so the returned params belong to this send.
     */
    private static TextSmsParams send(String activityName, String... extras) {
        Intent intent = TestApp.intent(sms_manage.class, "msg", "*1234#ON", "home_sim_number", "+989121111111", "Activity_name", activityName, "home_id", "7");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return TestApp.send(intent);
    }

    /** Reports the sent status and returns the sms_manage screen that sent the message. */
    private static sms_manage status(TextSmsParams sms, int code) throws Exception {
        // Firing the sent PendingIntent with a code plays the delivery report. The result arrives
        // through the main looper, so the looper is idled before the screen is read.
        sms.getSentIntent().send(TestApp.app(), code, null);
        ShadowLooper.idleMainLooper();
        // The screen comes from the context the PendingIntent was created with, so the checks read
        // the instance that received the result rather than a new one.
        return (sms_manage) Shadows.shadowOf(sms.getSentIntent()).getSavedContext();
    }

    private static int mark(sms_manage screen) {
        // The resource ID the drawable was loaded from is what tells the green tick from the red
        // cross.
        return Shadows.shadowOf(screen.statusImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sendsTextAndOnOkShowsSentAndOpensNamedScreenOncePerMessage() throws Exception {
        TestApp.language("1");
        TextSmsParams sms = send("cool");
        assertEquals("+989121111111", sms.getDestinationAddress());
        assertEquals("*1234#ON", sms.getText());
        sms_manage screen = status(sms, Activity.RESULT_OK);
        assertEquals("new settings have been sent ", screen.messageText.getText().toString());
        assertEquals(R.mipmap.green_tik_foreground, mark(screen));
        Intent next = TestApp.next(screen);
        assertEquals("cool", TestApp.screen(next));
        assertEquals("7", next.getStringExtra("home_id"));
        // A second null read proves the named screen is started only once for this message.
        assertNull(TestApp.next(screen));

        // Later sends are read through the first screen's shadow. device_list is expected to lead
        // to the screen named first, and a timer_1 return carries the origin both as Activity_name
        // and as Activity_name_timer_active.
        status(send("device_list"), Activity.RESULT_OK);
        assertEquals("first", TestApp.screen(TestApp.next(screen)));
        assertNull(TestApp.next(screen));
        status(send("timer_1", "Activity_name_timer_active", "reley"), Activity.RESULT_OK);
        next = TestApp.next(screen);
        assertEquals("timer_1", TestApp.screen(next));
        assertEquals("reley", next.getStringExtra("Activity_name"));
        assertEquals("reley", next.getStringExtra("Activity_name_timer_active"));
        assertNull(TestApp.next(screen));
    }

    @Test
    public void failureShowsProblemAndRedMark() throws Exception {
        TestApp.language("2");
        // With Turkish stored, a NO_SERVICE result shows the problem text and the red cross, and
        // the named screen still opens.
        sms_manage screen = status(send("cool"), SmsManager.RESULT_ERROR_NO_SERVICE);
        assertEquals("Sorun gönderme ayarlarında", screen.messageText.getText().toString());
        assertEquals(R.mipmap.red_x_foreground, mark(screen));
        assertEquals("cool", TestApp.screen(TestApp.next(screen)));
    }

    @Test
    public void screenDestroyedBeforeStatusOpensNothing() throws Exception {
        TestApp.grantSms();
        // SEND_SMS is granted before setup, so the message has already gone out when destroy is
        // called.
        ActivityController<sms_manage> controller = Robolectric.buildActivity(sms_manage.class, TestApp.intent(sms_manage.class, "msg", "*1234#ON", "home_sim_number", "+989121111111", "Activity_name", "cool")).setup();
        TextSmsParams sms = Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        controller.destroy();
        sms.getSentIntent().send(TestApp.app(), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // An OK result that arrives after destroy must start nothing.
        assertNull(TestApp.next(controller.get()));
    }

    @Test
    public void withoutPermissionAsksOnceAndSendsOnceGranted() {
        // Clearing first means the later null check shows that nothing was sent while the
        // permission was missing.
        Shadows.shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        sms_manage screen = TestApp.start(sms_manage.class, "msg", "*1234#ON", "home_sim_number", "+989121111111", "Activity_name", "cool");
        assertEquals(Manifest.permission.SEND_SMS, Shadows.shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        // The permission request appears as one started REQUEST_PERMISSIONS activity and nothing
        // else.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", TestApp.next(screen).getAction());
        assertNull(TestApp.next(screen));
        TestApp.grantSms();
        // Delivering the grant for request code 1 is what triggers the send of the same command.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.SEND_SMS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("*1234#ON", Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }
}
