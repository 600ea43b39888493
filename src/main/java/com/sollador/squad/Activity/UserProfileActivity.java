/*
 * Shows the user's first name, last name and email from the profile endpoint and posts edits back.
 * onCreate finds the views, sets the toolbar and calls callApiEvent for GET_PROFILE; Update runs
 * isValid, which copies the fields into name, lastName and email, then callApiEvent for
 * UPDATE_PROFILE. getData falls through so an update also starts a fresh profile fetch, and both
 * responses arrive in updateUi keyed by their event id.
 */
package com.sollador.squad.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.R;
import com.sollador.squad.Response.BaseResponse;
import com.sollador.squad.Response.MyProbileResponse;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Utils.ConnectivityUtils;
import com.sollador.squad.Utils.StringUtils;

import org.json.JSONObject;

public class UserProfileActivity extends BaseActivity {

    EditText etName, etLastName, etEmail;
    Button btnUpdate;
    String name, lastName, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        findView();
        toolbarr();
        callApiEvent(Events.GET_PROFILE);
    }

    /**
     * Returns true for every item, so the superclass is never consulted here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    // Function to apply Normal toolbar
    private void toolbarr() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden, leaving only the up arrow on the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void getData(int apiId) {
        switch (apiId) {
            case Events.UPDATE_PROFILE:
                // getJsonData reads fields that only isValid sets, so an update must follow a
                // successful isValid, which the Update button ensures.
                JSONObject jsonObject = getJsonData();
                Log.e("@@", "getData: " + jsonObject);
                new NetworkResponse(this, this, apiId, AppConstant.PROFILE, "POST", jsonObject).execute();
                // falls through: the profile is requested again after an update
            case Events.GET_PROFILE:
                // Always tagged GET_PROFILE, whatever apiId was, so updateUi routes the reply to
                // the field-filling branch. After an update two requests are in flight, and their
                // replies may arrive in either order.
                new NetworkResponse(this, this, Events.GET_PROFILE, AppConstant.GET_PROFILE, "GET").execute();


        }
    }

    private JSONObject getJsonData() {
        JSONObject object = new JSONObject();
        try {

            object.put("first_name", name);
            object.put("last_name", lastName);
            object.put("email", email);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void updateUi(int apiId, int responseCode, String responseJson) {
        // Called for each response, so after an update it runs twice for the single dialog opened
        // by callApiEvent.
        removeProgressDialog();
        if (responseCode == 401) {
            exitApp();
            return;
        }
        switch (apiId) {
            case Events.UPDATE_PROFILE:
                // Codes other than 200 and 401 are ignored with no message.
                if (responseCode == 200) {
                    Log.e("@@@", "updateUi: " + responseJson);
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(responseJson, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case Events.GET_PROFILE:
                if (responseCode == 200) {
                    Log.e("@@@", "updateUi: " + responseJson);
                    Gson gson = new Gson();
                    MyProbileResponse myProbileResponse = gson.fromJson(responseJson, MyProbileResponse.class);
                    if (myProbileResponse.isSuccess()) {
                        // The profile values sit in the nested object from getData; they replace
                        // whatever the user has typed.
                        etEmail.setText(myProbileResponse.getData().getEmail());
                        etName.setText(myProbileResponse.getData().getFirst_name());
                        etLastName.setText(myProbileResponse.getData().getLast_name());


                    } else {
                        Toast.makeText(this, myProbileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onError(String errorMessage) {

    }

    // Show Progress dialog and call Network Response activity Function
    private void callApiEvent(final int eventId) {
        // Offline, only a toast is shown and neither request is sent.
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            showProgressDialog();
            getData(eventId);
        } else {
            Toast.makeText(this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
        }
    }

    private void findView() {
        etName = findViewById(R.id.et_first_name);
        etLastName = findViewById(R.id.et_last_name);
        etEmail = findViewById(R.id.et_email_name);
        btnUpdate = findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    callApiEvent(Events.UPDATE_PROFILE);
                }
            }
        });


    }

    // Validates the first name, last name and email fields
    private boolean isValid() {
        // The trimmed-free text is copied into the fields getJsonData sends. Fields are checked in
        // order first name, last name, email, and only the first empty one is reported; the email
        // format is not checked.
        name = etName.getText().toString();
        lastName = etLastName.getText().toString();
        email = etEmail.getText().toString();
        if (StringUtils.isNullOrEmpty(name)) {
            Toast.makeText(this, "Please Enter Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtils.isNullOrEmpty(lastName)) {
            Toast.makeText(this, "Please Enter Last Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtils.isNullOrEmpty(email)) {
            Toast.makeText(this, "Please Enter Email", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }
}
