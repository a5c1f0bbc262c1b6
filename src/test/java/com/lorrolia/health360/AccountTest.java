/*
 * Drives the account screens through Robolectric against the server AppTest starts. It checks the
 * toasts and screens a member sees for login, refused logins, registration, password reset and the
 * profile view. Steps that depend on the network poll with waitFor, while synchronous toasts are
 * asserted at once. Each next screen is built from the intent the previous activity started, taken
 * with next.
 */
package com.lorrolia.health360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Constant.APIs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    @Test
    public void loginStoresTheProfileAndShowsHome() throws Exception {
        final MainActivity activity = startMain();
        type(activity, R.id.etUsername, "ali");
        type(activity, R.id.etPassword, "secret1");
        activity.findViewById(R.id.bLogin).performClick();
        // A successful login is expected to finish the activity; the activity it started is then
        // built and must greet the user by name.
        waitFor(activity::isFinishing);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next(activity)).setup().get();
        assertEquals("Welcome, Ali", ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void refusedEmptyAndFailedLoginsShowAToast() throws Exception {
        MainActivity activity = startMain();
        type(activity, R.id.etUsername, "ali");
        activity.findViewById(R.id.bLogin).performClick();
        // The refusal is asserted without waiting, so it must happen before any network round
        // trip.
        assertEquals(activity.getString(R.string.message_enterUsernamePassword), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etPassword, "wrong");
        activity.findViewById(R.id.bLogin).performClick();
        // With a password typed the request goes out, and the wrong password is expected to come
        // back as this server message.
        waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));

        String login = APIs.Login;
        // Port 1 on the loopback address is expected to refuse the connection, so the error
        // listener's network toast appears; finally restores the static URL so later tests still
        // reach the server.
        APIs.Login = "http://127.0.0.1:1/mobile_login";
        try {
            activity.findViewById(R.id.bLogin).performClick();
            waitFor(() -> activity.getString(R.string.message_NetworkError).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            APIs.Login = login;
        }
        // None of the three failures may close the main screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerLinksAnAccountToTheCard() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.bRegister).performClick();
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, next(main)).setup().get();
        fillCard(activity, "ali", "E200", "900202345", "33330002", "222", "2027-06-30");
        activity.findViewById(R.id.bRegister).performClick();
        // The username ali is expected to be taken; changing only the username then lets the same
        // card data register.
        waitFor(() -> "This username is taken".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.etUsername, "sara");
        activity.findViewById(R.id.bRegister).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.registered), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordWithThePickedExpiryDate() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tvRestPassword).performClick();
        final ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, next(main)).setup().get();
        // The expiry is left empty so it comes only from the picker.
        fillCard(activity, "mona", "E300", "780303456", "33330003", "333", "");
        activity.findViewById(R.id.lloPickDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2028, 1, 29) is 29 February 2028, a leap day, which
        // the field must show as 2028-02-29.
        picker.updateDate(2028, 1, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2028-02-29".equals(((TextView) activity.findViewById(R.id.etExpiryDate)).getText().toString()));

        activity.findViewById(R.id.bRegister).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myProfileShowsTheStoredMember() {
        // logIn stores the profile before the activity starts, so MainActivity opens the logged-in
        // home with the profile entry.
        logIn();
        MainActivity main = startMain();
        main.findViewById(R.id.lloMyProfile).performClick();
        MyProfileActivty activity = Robolectric.buildActivity(MyProfileActivty.class, next(main)).setup().get();
        String profile = ((TextView) activity.findViewById(R.id.tvProfile)).getText().toString();
        // The profile text is the assert message, so a failure prints it; endsWith fits because
        // the last line has no newline, and 5 is the minDeduct stored by logIn.
        assertTrue(profile, profile.contains("Name: Ali Hassan\n") && profile.contains("CPR: 850101234\n") && profile.endsWith("Min Deduct: 5"));
    }

    /**
     * Every form gets the password new-pass; an empty expiry leaves the field blank.
     */
    static void fillCard(ResetPasswordActivity activity, String username, String empCode, String cpr, String mobile, String cvv, String expiry) {
        type(activity, R.id.etUsername, username);
        type(activity, R.id.etPassword, "new-pass");
        type(activity, R.id.etEmpCode, empCode);
        type(activity, R.id.etCpr, cpr);
        type(activity, R.id.etMobile, mobile);
        type(activity, R.id.etCvv, cvv);
        type(activity, R.id.etExpiryDate, expiry);
    }
}
