/*
 * Robolectric tests that drive the audio, cool and tv screens through their buttons. Each test
 * then checks the SMS text produced by the Send button and the values shown when the same screen
 * is opened again. Every screen is started from the intent built in home(). It carries a home id,
 * the SIM number, device id 3 and a device name, so every expected message begins with PR3-.
 * Reopening a screen after a send proves the state was stored, because a fresh activity shows the
 * sent values.
 */
package com.belrovik.farahooshsmarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** audio, cool and tv: state changes within limits, Send stores the row and sends PR<device>-...#. */
@RunWith(RobolectricTestRunner.class)
public class MediaDevicesTest {
    /**
     * Number that send() requires on every launched SMS intent.
     */
    static final String SIM = "+989121234567";
    Intent open;

    @Before
    public void home() {
        // Sets the stored language before any screen starts, so the texts asserted below come in
        // one fixed language.
        TestApp.language("1");
        open = TestApp.intent(Activity.class, "home_id", TestApp.home("Villa", "", SIM), "home_sim_number", SIM, "device_id", "3", "device_name", "Hifi");
    }

    <T extends Activity> T start(Class<T> screen) {
        // Copying open before setClass keeps the shared intent untouched, so one test can start
        // several screen classes in turn.
        return TestApp.start(screen, new Intent(open).setClass(TestApp.app(), screen));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id, int times) {
        // Presses the button the given number of times; zero presses do nothing.
        for (int i = 0; i < times; i++) {
            TestApp.click(screen, id);
        }
    }

    static String send(Activity screen, int id) {
        TestApp.click(screen, id);
        // next() returns the intent the click launched. Its home_sim_number must match SIM before
        // its text is returned.
        Intent sms = TestApp.next(screen);
        assertEquals(SIM, sms.getStringExtra("home_sim_number"));
        return TestApp.send(sms).getText();
    }

    @Test
    public void audioSendsStoresAndShowsState() {
        audio screen = start(audio.class);
        // Untouched, the player is off, and an off device sends only PR3-OFF# with no other
        // fields.
        assertEquals("PR3-OFF#", send(screen, R.id.button19));
        TestApp.click(screen, R.id.button4);
        click(screen, R.id.button15, 2);
        TestApp.click(screen, R.id.button18);
        TestApp.click(screen, R.id.button5);
        TestApp.click(screen, R.id.button9);
        // Field order is power, volume, channel, mute, play or pause. Two presses of button15 give
        // VOL12. button18 at channel 0 leaves CH0. button5 sets MUTEON and button9 PLAY.
        assertEquals("PR3-ON-VOL12-CH0-MUTEON-PLAY#", send(screen, R.id.button19));
        audio again = start(audio.class);
        assertEquals("ON", text(again, R.id.textView2));
        assertEquals("12", text(again, R.id.textView7));
        // The channel is shown padded to two digits: 0 appears as "CH: 00".
        assertEquals("CH: 00", text(again, R.id.textView3));
        // Only the play state changes to PAUSE, so the other fields in the next message must have
        // been restored from storage.
        TestApp.click(again, R.id.button8);
        assertEquals("PR3-ON-VOL12-CH0-MUTEON-PAUSE#", send(again, R.id.button19));
    }

    @Test
    public void coolSendsStoresAndShowsState() {
        cool screen = start(cool.class);
        TestApp.click(screen, R.id.button34);
        TestApp.click(screen, R.id.switch1);
        TestApp.click(screen, R.id.button28);
        TestApp.click(screen, R.id.button30);
        // button34 powers on, switch1 selects HEAT, one button28 press gives TP27 and one button30
        // press gives the medium fan, sent as FANMEDUIM.
        assertEquals("PR3-ON-HEAT-TP27-FANMEDUIM#", send(screen, R.id.button31));
        cool again = start(cool.class);
        assertEquals("ON", text(again, R.id.textView10));
        assertEquals("27", text(again, R.id.textView6));
        assertEquals("medium", text(again, R.id.fan_text));
        assertTrue(((Switch) again.findViewById(R.id.switch1)).isChecked());
        TestApp.click(again, R.id.button34);
        // Pressing power again turns the device off, and the message drops all other fields.
        assertEquals("PR3-OFF#", send(again, R.id.button31));
    }

    @Test
    public void tvSendsStoresAndShowsState() {
        tv screen = start(tv.class);
        TestApp.click(screen, R.id.button21);
        TestApp.click(screen, R.id.button15);
        TestApp.click(screen, R.id.button28);
        TestApp.click(screen, R.id.button17);
        TestApp.click(screen, R.id.button32);
        // One button15 press gives VOL12; two channel-up presses (button28, button17) give CH2;
        // button32 turns mute on.
        assertEquals("PR3-ON-VOL12-CH2-MUTEON#", send(screen, R.id.button19));
        tv again = start(tv.class);
        assertEquals("ON", text(again, R.id.textView4));
        assertEquals("12", text(again, R.id.vol_text));
        assertEquals("CH: 02", text(again, R.id.textView5));
    }

    @Test
    public void controlsStopAtTheirLimits() {
        audio player = start(audio.class);
        TestApp.click(player, R.id.button4);
        // Ninety-five presses overshoot, yet the volume stops at 100, as the message below shows.
        click(player, R.id.button15, 95);
        click(player, R.id.button18, 3);
        assertEquals("PR3-ON-VOL100-CH0-MUTEOFF-PAUSE#", send(player, R.id.button19));
        click(player, R.id.button16, 101);
        click(player, R.id.button17, 105);
        // 101 volume-down presses stop at "00", and 105 channel-up presses stop at "CH: 100".
        assertEquals("00", text(player, R.id.textView7));
        assertEquals("CH: 100", text(player, R.id.textView3));

        cool air = start(cool.class);
        TestApp.click(air, R.id.button34);
        click(air, R.id.button28, 6);
        click(air, R.id.button30, 4);
        // Six temperature-up presses cap at TP30 and four fan-up presses at FANHIGH.
        assertEquals("PR3-ON-COOL-TP30-FANHIGH#", send(air, R.id.button31));
        click(air, R.id.button27, 20);
        click(air, R.id.button29, 4);
        // The floors are 16 for temperature and low for the fan.
        assertEquals("16", text(air, R.id.textView6));
        assertEquals("low", text(air, R.id.fan_text));

        tv set = start(tv.class);
        click(set, R.id.button27, 11);
        click(set, R.id.button18, 2);
        click(set, R.id.button29, 2);
        // Eleven volume-down presses and two presses each on button18 and button29 leave volume
        // "00" and channel "CH: 00".
        assertEquals("00", text(set, R.id.vol_text));
        assertEquals("CH: 00", text(set, R.id.textView5));
        click(set, R.id.button16, 1);
        click(set, R.id.button15, 101);
        // 101 presses of button15 cap the tv volume at 100.
        assertEquals("100", text(set, R.id.vol_text));
    }
}
