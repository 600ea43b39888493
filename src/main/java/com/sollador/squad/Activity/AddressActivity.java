/*
 * Collects an address and phone number for an order in one subcategory and posts them to the order
 * endpoint. onCreate reads sub_cat_id from the intent, logs the Wi‑Fi IP and wires the views.
 * Tapping the location text shows the GPSTracker coordinates. Submit runs isValid, which copies
 * the form into fields, then callApiEvent and getData post the JSON from getJsonData. updateUi
 * handles the reply: on success it stores the returned order number in shared preferences and
 * shows an InfoDialog with the server message.
 */
package com.sollador.squad.Activity;

import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.Constants.GPSTracker;
import com.sollador.squad.R;
import com.sollador.squad.Response.InfoDialog;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Response.PlaceOrder;
import com.sollador.squad.Utils.ConnectivityUtils;
import com.sollador.squad.Utils.SharedPrefsUtils;
import com.sollador.squad.Utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddressActivity extends BaseActivity {
    Button btnsubmit;
    EditText etaddress1,etaddress2,etphoneno,etpincode,etemail,etname;
    String name,email,pincode,phoneno,address1,address2;
    private static final String TAG = AddressActivity.class.getName();
    /**
     * Taken from the sub_cat_id extra and sent as sub_cat_id; stays 0 when the intent has no
     * extras.
     */
    int subcategoryid;
    ArrayList<String>arrayList;
    Spinner spinneritemlist;
    private TextView tvgetlocation;
    /**
     * Source of coordinates for both the location text and the order body.
     */
    GPSTracker gps = new GPSTracker(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The IP arrives as an int and formatIpAddress renders it in dotted form; the result is
        // only logged.
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        Log.e(TAG, "onCreate: ip address"+ip );
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            subcategoryid = extras.getInt("sub_cat_id");
        }
        Log.e(TAG, "onCreate: "+subcategoryid );

        findViews();
        toolbarr();
    }
    private void toolbarr() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * The progress dialog is shown only when a request is sent, so updateUi's dismissal pairs with
     * it; offline, a toast appears instead.
     */
    private void callApiEvent(int eventId) {
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            showProgressDialog();

            getData(eventId);
        } else {
            Toast.makeText(AddressActivity.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only Events.ORDER_PLACE is handled, posting the order body; the response returns through
     * updateUi.
     */
    @Override
    public void getData(int eventId) {

        if (eventId == Events.ORDER_PLACE){
            JSONObject jsonData = getJsonData();
            Log.e(TAG, "getData: "+jsonData);

            new NetworkResponse(this, this, eventId, AppConstant.ORDER_PLACE, "POST", jsonData).execute();
        }
    }

    /**
     * Reads coordinates from GPSTracker at submit time and sends them as strings. When no location
     * is available the settings prompt is shown, and empty latitude and longitude are posted. On
     * API 23 and above the device id is read only when READ_PHONE_STATE is granted.
     */
    private JSONObject getJsonData() {
        JSONObject jsonData = new JSONObject();

        String imeiNumber = "";
        String latitude = "";
        String longitude = "";

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {

                imeiNumber = telephonyManager.getDeviceId();
            }
        } else {
            imeiNumber = telephonyManager.getDeviceId();
        }

        if (gps.canGetLocation()) {
            latitude = String.valueOf(gps.getLatitude());
            longitude = String.valueOf(gps.getLongitude());
        } else {
            gps.showSettingsAlert();
        }
        try {

            // address2 carries the landmark input and the phone number is sent as whatsapp_number;
            // the last four keys are always sent as empty strings.
            jsonData.put("sub_cat_id",subcategoryid);
            jsonData.put("address1",address1);
            jsonData.put("address2",address2);
            jsonData.put("whatsapp_number",phoneno);
            jsonData.put("pincode",pincode);
            jsonData.put("latitude",latitude);
            jsonData.put("longitude",longitude);
            jsonData.put("ip_address","");
            jsonData.put("model_number","");
            jsonData.put("android_version","");
            jsonData.put("imei","");




        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     * The output is logged and the dialog dismissed on every reply, and a 401 ends the session.
     * For a 200 the body is parsed as PlaceOrder. On success its data is stored as ORDER_NO in the
     * USER_INFO preferences and an InfoDialog shows the message; on failure the message is
     * toasted. Any other status is toasted with its code, for example "500 Error !".
     */
    @Override
    public void updateUi(int eventId, int statusCode, String output) {
        Log.e(TAG, "updateUi: "+output);
        removeProgressDialog();

        if (statusCode == 401) {
            exitApp();
            return;
        }
        if (eventId == Events.ORDER_PLACE){
            if (statusCode == 200) {
                Gson gson = new Gson();
                PlaceOrder placeOrder = gson.fromJson(output, PlaceOrder.class);

                if (placeOrder.isSuccess()) {
                    SharedPrefsUtils.setSharedPrefString(this,AppConstant.USER_INFO, AppConstant.ORDER_NO,placeOrder.getData());
                    new InfoDialog(this,placeOrder.getMessage());

                }else {
                    Toast.makeText(this, placeOrder.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "updateUi: else"+placeOrder.getMessage() );
                }
            } else {
                Toast.makeText(AddressActivity.this, statusCode+" Error !", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void findViews() {
        etname = findViewById(R.id.et_name);
        tvgetlocation = findViewById(R.id.tv_location);
        etaddress1 = findViewById(R.id.et_address_one);
        etaddress2 = findViewById(R.id.et_address);
        etphoneno = findViewById(R.id.et_phone_no);
        etpincode = findViewById(R.id.et_pincode);
        btnsubmit = findViewById(R.id.btn_register);
        etemail = findViewById(R.id.et_email);
        tvgetlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String latitude = "";
                String longitude = "";
                if (gps.canGetLocation()) {
                    latitude = String.valueOf(gps.getLatitude());
                    longitude = String.valueOf(gps.getLongitude());
                } else {
                    gps.showSettingsAlert();
                }
                // Joined with a space, so without a location the text becomes a single space.
                String location = latitude + " " + longitude;
                tvgetlocation.setText(location);
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    callApiEvent(Events.ORDER_PLACE);

                }
            }
        });

    }

    /**
     * Copies four inputs into fields and checks them in order, toasting the first failure. The
     * phone number must be exactly 10 characters and the pincode exactly 6; only length is
     * checked, not content. Example: a 9-character phone shows "Enter Phone Number !".
     */
    private boolean isValid() {
        pincode = etpincode.getText().toString();
        address1 = etaddress1.getText().toString();
        address2 = etaddress2.getText().toString();
        phoneno = etphoneno.getText().toString();
        if (StringUtils.isNullOrEmpty(address1)) {
            Toast.makeText(this, "Enter Address !", Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtils.isNullOrEmpty(address2)) {
            Toast.makeText(this, "Enter Landmark !", Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtils.isNullOrEmpty(phoneno) || phoneno.length() != 10) {
            Toast.makeText(this, "Enter Phone Number !", Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtils.isNullOrEmpty(pincode) || pincode.length() != 6) {
            Toast.makeText(this, "Enter Pincode !", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen; true is returned for every item.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onError(String message) {

    }
}
