/*
 * Robolectric tests of the password lock stored through PasswordDbHelper and of the language
 * popup. lock() writes a row with status On, a password, a question and its answer. row() reads
 * the last row back, so each check sees the newest state. The tests walk login to first, login to
 * forget_passwod, and first's menu to creat_password, checking dialog messages and the launched
 * screen. They then reopen login to see whether the lock now applies.
 */
package com.belrovik.farahooshsmarthome;

import static com.belrovik.farahooshsmarthome.HomesTest.nav;
import static com.belrovik.farahooshsmarthome.HomesTest.press;
import static com.belrovik.farahooshsmarthome.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock (login, forget_passwod, creat_password) and the language popup. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    private static void lock() {
        language("1");
        // Arguments go in the order status, password, question, answer, which row() reads back
        // from columns 1 to 4.
        new PasswordDbHelper(app()).insertRecord("On", "secret12", "What is your birthplace?", "Tabriz");
    }

    private static String[] row() {
        Cursor c = new PasswordDbHelper(app()).queryAll();
        // Taking the last row means the most recent insert wins when several rows exist.
        c.moveToLast();
        // Column 0 is left out, so row()[0] is the lock status.
        return new String[]{c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
    }

    @Test
    public void loginOpensFirstOnlyForExactPassword() {
        lock();
        login screen = start(login.class);
        // With the lock On, login launches nothing until a password is accepted.
        assertNull(next(screen));
        click(screen, R.id.button56);
        assertEquals("First, enter password", dialog());
        // The only difference is the capital S, and it is refused: the comparison is
        // case-sensitive.
        type(screen, R.id.editText20, "Secret12");
        click(screen, R.id.button56);
        assertEquals("Wrong password", dialog());
        assertNull(next(screen));
        type(screen, R.id.editText20, "secret12");
        click(screen, R.id.button56);
        assertEquals("first", screen(next(screen)));
    }

    @Test
    public void loginWithLockOffLeavesNoLoginBehindFirst() {
        for (int i = 0; i < 2; i++) { // seeds the Off row, then reads it
            login screen = start(login.class);
            assertEquals("first", screen(next(screen)));
            // Login finishes itself, so pressing back from first does not return to it.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void forgotPasswordWithoutLockRejectsAnswer() {
        language("1");
        forget_passwod forget = start(forget_passwod.class);
        // No password row was stored here, so even the answer used elsewhere is refused.
        type(forget, R.id.editText20, "Tabriz");
        click(forget, R.id.button56);
        assertEquals("Entered answre is wrong", dialog());
    }

    @Test
    public void forgotPasswordTakesAnswerWithBracketsAsTyped() {
        language("1");
        // The answer contains brackets and a space; the test checks it matches when typed exactly
        // as stored.
        new PasswordDbHelper(app()).insertRecord("On", "secret12", "What is your favorite fruite?", "Kiwi (gold)");
        forget_passwod forget = start(forget_passwod.class);
        type(forget, R.id.editText20, "Kiwi (gold)");
        click(forget, R.id.button56);
        assertEquals("Password: secret12", dialog());
    }

    @Test
    public void forgotPasswordShowsQuestionAndPasswordForRightAnswer() {
        lock();
        login screen = start(login.class);
        click(screen, R.id.button57);
        // Starting forget_passwod from the intent login launched carries over whatever extras
        // login put on it.
        forget_passwod forget = start(forget_passwod.class, next(screen));
        assertEquals("What is your birthplace?", ((TextView) forget.findViewById(R.id.textView44)).getText().toString());
        click(forget, R.id.button56);
        // An empty answer gets its own message before any comparison.
        assertEquals("First enter the answer", dialog());
        type(forget, R.id.editText20, "Tehran");
        click(forget, R.id.button56);
        assertEquals("Entered answre is wrong", dialog());
        type(forget, R.id.editText20, "Tabriz");
        click(forget, R.id.button56);
        assertEquals("Password: secret12", dialog());
        // Dismissing the password dialog with its negative button leads on to first.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("first", screen(next(forget)));
    }

    @Test
    public void creatPasswordSetsLockAfterConfirm() {
        language("1");
        // Opening login with no stored row seeds an Off row, which is why row()[0] reads "Off"
        // before the change is confirmed.
        next(start(login.class));
        first home = HomesTest.first();
        nav(home, R.id.password);
        creat_password screen = start(creat_password.class, next(home));
        ((CheckBox) screen.findViewById(R.id.checkBox2)).setChecked(true);
        type(screen, R.id.editText17, "secret12");
        type(screen, R.id.editText18, "secret12");
        type(screen, R.id.editText19, "Tabriz");
        click(screen, R.id.button55);
        assertEquals("Are you sure to apply the changes?", dialog());
        // The confirmation dialog is still open, so nothing has been written yet.
        assertEquals("Off", row()[0]);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("first", screen(next(screen)));
        // The test picks no question, so the stored one is the screen's default choice.
        assertEquals("On secret12 What is your Favorite food? Tabriz", String.join(" ", row()));
        // The new lock is active: login now stops instead of opening first.
        assertNull(next(start(login.class)));
    }

    @Test
    public void creatPasswordRefusesEmptyShortLongAndDifferentRepeat() {
        lock();
        creat_password screen = start(creat_password.class);
        click(screen, R.id.button55);
        assertEquals("Please fill out all the fields", dialog());
        // cases[i] pairs with messages[i]. Each pair is typed over the previous one while the
        // answer stays filled, so only the password rule can fail.
        String[][] cases = {{"secret", "secret"}, {"12345678901234567890", "12345678901234567890"}, {"secret12", "secret13"}};
        String[] messages = {"The password must  have 6 to 20 characters", "The password must  have 6 to 20 characters", "Password and password replication are not the same"};
        type(screen, R.id.editText19, "Tabriz");
        for (int i = 0; i < cases.length; i++) {
            type(screen, R.id.editText17, cases[i][0]);
            type(screen, R.id.editText18, cases[i][1]);
            click(screen, R.id.button55);
            assertEquals(messages[i], dialog());
        }
        // No refused case launches another screen.
        assertNull(next(screen));
    }

    @Test
    public void untickingTurnsLockOff() {
        lock();
        creat_password screen = start(creat_password.class);
        CheckBox enabled = screen.findViewById(R.id.checkBox2);
        // A stored On status opens the screen with the box ticked.
        assertEquals(true, enabled.isChecked());
        enabled.setChecked(false);
        click(screen, R.id.button55);
        assertEquals("first", screen(next(screen)));
        assertEquals("Off", row()[0]);
        // With the lock Off, login goes straight to first.
        assertEquals("first", screen(next(start(login.class))));
    }

    @Test
    public void chosenLanguageIsStoredAndSpoken() {
        first home = HomesTest.first();
        nav(home, R.id.languge);
        pop_select_languge pop = start(pop_select_languge.class, next(home));
        // No language was set in this test, so the prompt appears in Persian.
        assertEquals("زبان خود را انتخاب کنید", ((TextView) pop.findViewById(R.id.textView45)).getText().toString());
        click(pop, R.id.radioButton_English);
        click(pop, R.id.apply);
        assertEquals("first", screen(next(pop)));
        // The choice is stored: a newly started login shows English button text.
        assertEquals("Login", ((Button) start(login.class).findViewById(R.id.button56)).getText().toString());
        pop = start(pop_select_languge.class);
        assertEquals("Choose your language", ((TextView) pop.findViewById(R.id.textView45)).getText().toString());
        click(pop, R.id.radioButton_Türk);
        click(pop, R.id.apply);
        // Choosing Turkish changes the login button text to the Turkish word.
        assertEquals("Giriş", ((Button) start(login.class).findViewById(R.id.button56)).getText().toString());
    }
}
