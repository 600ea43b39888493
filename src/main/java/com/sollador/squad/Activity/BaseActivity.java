package com.sollador.squad.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.ItemList;
import com.sollador.squad.R;
import com.sollador.squad.Response.ApiResponse;
import com.sollador.squad.Response.BaseResponse;
import com.sollador.squad.Utils.ConnectivityUtils;
import com.sollador.squad.Utils.SharedPrefsUtils;

/**
 * Common base of the screens: a server reply reaches the screen's updateUi, and one progress
 * dialog shows however many requests overlap.
 */
public abstract class BaseActivity extends AppCompatActivity implements ApiResponse {

    private ProgressDialog progressDialog;

    public abstract void getData(int eventId);

    public abstract void updateUi(int eventId, int statusCode, String output);

    /**
     * Location-client callbacks; a screen that uses them fills them in.
     */
    public void onConnected(Bundle bundle) {
    }

    public void onConnectionSuspended(int i) {
    }

    public void onError(String message) {
    }

    @Override
    public void getApiData(int value, int code, String data) {
        updateUi(value, code, data);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks for eventId's data behind the progress dialog, or says that there is no network.
     */
    protected void requestData(int eventId) {
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            showProgressDialog();
            getData(eventId);
        } else {
            Toast.makeText(this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The reply read as type once the progress dialog is gone, or null when it failed: a 401 has
     * gone back to sign-in and any other failure has shown its message.
     */
    protected <T extends BaseResponse> T readReply(int statusCode, String output, Class<T> type) {
        removeProgressDialog();
        if (statusCode == 401) {
            exitApp();
            return null;
        }
        T reply = new Gson().fromJson(output, type);
        if (reply.isSuccess()) {
            return reply;
        }
        Toast.makeText(this, reply.getMessage(), Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * The screen's toolbar as its action bar, titled, with a back arrow that closes the screen.
     */
    protected void setUpToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Books the services ticked in ItemList: asks for an address (type 1, so AddressListActivity
     * takes the items from ItemList), or toasts and stays when none is ticked.
     */
    public void bookSelected() {
        if (ItemList.getData().size() == 0) {
            Toast.makeText(this, "Please Select ", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, AddressListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * Forgets the saved session and goes back to sign-in, closing every open screen.
     */
    public void exitApp() {
        SharedPrefsUtils.setSharedPrefString(this, AppConstant.USER_INFO, AppConstant.SESSION_KEY, "");
        Intent intent = new Intent(this, OtpRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
