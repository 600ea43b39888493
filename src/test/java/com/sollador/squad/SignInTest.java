package com.sollador.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sollador.squad.Activity.DashboardActivity;
import com.sollador.squad.Activity.OtpRequestActivity;
import com.sollador.squad.Utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    @Test
    public void signsInWithTheOtpFromTheLauncher() throws Exception {
        OtpRequestActivity signIn = open(OtpRequestActivity.class);
        type(signIn, R.id.et_mobile, "987654321");
        click(signIn, R.id.btn_request_otp);
        assertEquals("Enter Phone Number !", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(signIn.findViewById(R.id.et_otp)));

        type(signIn, R.id.et_mobile, MOBILE);
        click(signIn, R.id.btn_request_otp);
        assertTrue(shown(signIn.findViewById(R.id.et_otp)));
        type(signIn, R.id.et_otp, "0000");
        click(signIn, R.id.btn_login);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());

        type(signIn, R.id.et_otp, stub.otpFor(MOBILE));
        click(signIn, R.id.btn_login);
        assertTrue(signIn.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPrefsUtils.getSharedPrefString(signIn, "user_info", "auth", "").isEmpty());
    }
}
