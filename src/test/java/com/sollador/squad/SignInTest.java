/*
 * Drives the sign-in and logout screens under Robolectric against the stub server. The first test
 * walks through a refused number, a wrong OTP and the right OTP, then checks that a stored session
 * key sends the sign-in screen straight on to the dashboard. The second test checks that logout
 * clears the stored key, and that a screen opened with a key the server has already ended returns
 * to sign-in with the task cleared.
 */
package com.sollador.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sollador.squad.Activity.DashboardActivity;
import com.sollador.squad.Activity.OtpRequestActivity;
import com.sollador.squad.Activity.UserProfileActivity;
import com.sollador.squad.Utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    private static String savedKey() {
        // Reads the session key stored under "auth" in the "user_info" preferences; the
        // empty-string default lets the tests compare against "" when no key is stored.
        return SharedPrefsUtils.getSharedPrefString(RuntimeEnvironment.getApplication(), "user_info", "auth", "");
    }

    @Test
    public void signsInWithTheOtpFromTheLauncher() {
        OtpRequestActivity signIn = open(OtpRequestActivity.class);
        // A nine-digit number must be refused with a toast, and the OTP field must stay hidden.
        type(signIn, R.id.et_mobile, "987654321");
        click(signIn, R.id.btn_request_otp);
        assertEquals("Enter Phone Number !", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(signIn.findViewById(R.id.et_otp)));

        type(signIn, R.id.et_mobile, MOBILE);
        click(signIn, R.id.btn_request_otp);
        assertTrue(shown(signIn.findViewById(R.id.et_otp)));
        // The stub only issues OTPs from 1000 to 9999, so "0000" can never match; the right OTP is
        // then read back from the stub, which records the last OTP it made for each number.
        type(signIn, R.id.et_otp, "0000");
        click(signIn, R.id.btn_login);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());

        type(signIn, R.id.et_otp, stub.otpFor(MOBILE));
        click(signIn, R.id.btn_login);
        assertTrue(signIn.isFinishing());
        assertEquals(DashboardActivity.class.getName(), started(signIn).getComponent().getClassName());
        // Login must have stored a non-empty key, so opening sign-in again has to finish that
        // screen at once and move to the dashboard.
        assertFalse(savedKey().isEmpty());

        OtpRequestActivity restart = open(OtpRequestActivity.class);
        assertTrue(restart.isFinishing());
        assertEquals(DashboardActivity.class.getName(), started(restart).getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndItsKeyThenSendsBackToSignIn() {
        signIn();
        String key = savedKey();
        DashboardActivity dashboard = open(DashboardActivity.class);
        dashboard.findViewById(R.id.layout_logout).performClick();
        dialogWith(R.id.tv_yes).findViewById(R.id.tv_yes).performClick();
        // The logout toast and the cleared key are checked only after network() has been called.
        network();
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertEquals("", savedKey());
        assertEquals(OtpRequestActivity.class.getName(), started(dashboard).getComponent().getClassName());

        // Puts back the key the server has already ended, so the profile screen has to reject the
        // stale session, clear it again and restart sign-in with FLAG_ACTIVITY_CLEAR_TASK.
        SharedPrefsUtils.setSharedPrefString(dashboard, "user_info", "auth", key);
        UserProfileActivity profile = open(UserProfileActivity.class);
        Intent back = started(profile);
        assertEquals(OtpRequestActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", savedKey());
    }
}
