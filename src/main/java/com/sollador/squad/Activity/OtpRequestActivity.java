/*
 * Both steps go through requestData and getData, which choose the endpoint and payload by event
 * id. updateUi then either reveals the OTP field and login button, or stores the session key and
 * opens the dashboard.
 */
package com.sollador.squad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.R;
import com.sollador.squad.Response.LoginResponse;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Utils.SharedPrefsUtils;
import com.sollador.squad.Utils.StringUtils;

import org.json.JSONObject;

/**
 * Sign-in: the mobile number gets an OTP from the server, and the OTP gets the session key that
 * every later request carries.
 */
public class OtpRequestActivity extends BaseActivity {

    private EditText etMobile, etOtp;
    private Button btnLogin;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty saved session key skips sign-in; the return stops before any layout is set,
        // since the screen is already finishing.
        if (!StringUtils.isNullOrEmpty(SharedPrefsUtils.getSharedPrefString(this, AppConstant.USER_INFO, AppConstant.SESSION_KEY, ""))) {
            openDashboard();
            return;
        }
        setContentView(R.layout.activity_otp_request);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle("Sign in");
        etMobile = findViewById(R.id.et_mobile);
        etOtp = findViewById(R.id.et_otp);
        btnLogin = findViewById(R.id.btn_login);
        findViewById(R.id.btn_request_otp).setOnClickListener(v -> {
            // The number is kept in a field, so the later login request sends the number that got
            // the OTP even if the box was edited since.
            mobile = etMobile.getText().toString();
            // The number must be exactly ten digits: "98765" fails on length and "98765abcd1"
            // fails on the pattern.
            if (mobile.length() != 10 || !mobile.matches("[0-9]+")) {
                Toast.makeText(this, "Enter Phone Number !", Toast.LENGTH_SHORT).show();
            } else {
                requestData(Events.REQUEST_OTP);
            }
        });
        btnLogin.setOnClickListener(v -> requestData(Events.LOGIN));
    }

    private void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    public void getData(int eventId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("mobile_no", mobile);
            // Only the login step carries the OTP; the OTP request sends the number alone.
            if (eventId == Events.LOGIN) {
                payload.put("otp", etOtp.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = eventId == Events.LOGIN ? AppConstant.LOGIN : AppConstant.CHECK_USER;
        new NetworkResponse(this, this, eventId, url, "POST", payload).execute();
    }

    @Override
    public void updateUi(int eventId, int statusCode, String output) {
        LoginResponse reply = readReply(statusCode, output, LoginResponse.class);
        if (reply == null) {
            return;
        }
        // readReply returned non-null, so the request succeeded; the OTP step only reveals the
        // fields for the code.
        if (eventId == Events.REQUEST_OTP) {
            etOtp.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            // Saving the key lets the check in onCreate skip sign-in on later launches, until
            // exitApp clears it.
            SharedPrefsUtils.setSharedPrefString(this, AppConstant.USER_INFO, AppConstant.SESSION_KEY, reply.getSession_key());
            openDashboard();
        }
    }
}
