/*
 * Lets the user pick a point on a map, fill in address details, and post them as a new saved
 * address. When the map is ready, a camera-change listener stores the map centre in locationLat
 * and locationLon. The same listener reverse-geocodes that centre into address, city and state.
 * The Save button runs isValid, which copies the form into fields, then callApiEvent and getData
 * post the JSON from getJsonData through NetworkResponse. The reply comes back in updateUi, which
 * closes the screen on success. The fields are the state shared between the map callbacks and the
 * submit path.
 */
package com.sollador.squad.Activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.Constants.GPSTracker;
import com.sollador.squad.R;
import com.sollador.squad.Response.BaseResponse;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Utils.ConnectivityUtils;
import com.sollador.squad.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements OnMapReadyCallback {

    private GoogleMap map;
    private ImageView imgMarker;

    private LatLng current;
    private GoogleMap.OnCameraIdleListener onCameraIdleListener;
    private GPSTracker gpsTracker;
    /**
     * Coordinates of the map centre, overwritten on every camera change and sent as lat and lon;
     * both stay 0.0 until the camera first moves.
     */
    private double locationLat,locationLon;

    private TextView tvAddressMap,tvCurrent;
    private EditText etname,etAddress,etPincode,etMobileNO,etLandmark,etRemarks;
    /**
     * Filled from the form by isValid just before a request; of these, only remarks starts as an
     * empty string, the rest start null.
     */
    private String name,custAddress,pinCode,mobileNo,landMark,remarks="";
    private Button btnSave;
    /**
     * Reverse-geocoded parts of the current map centre, replaced on each camera change and set
     * back to null whenever geocoding throws.
     */
    private String address,city,state;
    private ArrayList<Integer> selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);


        // The "data" list is only read when the starting intent carries extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedId = (ArrayList<Integer>) bundle.getSerializable("data");
            Log.e("@@@@","onCreate: "+selectedId.size());

        }

        findView();
    }

    /**
     * Builds the request body from two sources: the values isValid copied from the form, and the
     * latest geocoded map centre. address1 is the typed text and address2 is the geocoded line.
     * org.json's put removes a key whose value is null. So before any successful geocode, or after
     * a failed one, the address2, city and state keys are absent. put throws only for non-finite
     * doubles; that case is printed and the partly filled object is still returned.
     */
    private JSONObject getJsonData() {
        JSONObject jsonData = new JSONObject();

        try {

            jsonData.put("address1", custAddress);
            jsonData.put("address2", address);
            jsonData.put("pincode", pinCode);
            jsonData.put("lat", locationLat);
            jsonData.put("lon", locationLon);
            jsonData.put("state",state);
            jsonData.put("city",city);
            jsonData.put("name",name);
            jsonData.put("mobile_no",mobileNo);
            jsonData.put("remarks",remarks);
            jsonData.put("landmark",landMark);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     * Called by callApiEvent after the progress dialog is shown. Only Events.ADDRESS_LIST is
     * handled, with a POST of the JSON body to the address endpoint; NetworkResponse reports the
     * outcome back through updateUi.
     */
    @Override
    public void getData(int eventId) {

        if (eventId == Events.ADDRESS_LIST){
            JSONObject jsonData = getJsonData();
            Log.e("@@","getData: "+jsonData);

            new NetworkResponse(this, this, eventId, AppConstant.ADDRESS_LIST, "POST", jsonData).execute();
        }
    }

    /**
     * The progress dialog is dismissed first on every reply, and a 401 ends the session through
     * exitApp before any other check. For a 200, the body is parsed as BaseResponse. On success
     * the server message is shown and the screen finishes, returning to the previous one; on
     * failure the message is shown and the form stays. Other status codes are only logged.
     */
    @Override
    public void updateUi(int eventId, int statusCode, String output) {

        removeProgressDialog();

        if (statusCode == 401) {
            exitApp();
            return;
        }
        if (eventId == Events.ADDRESS_LIST){
            if (statusCode == 200) {
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(output, BaseResponse.class);

                if (baseResponse.isSuccess()) {
                    Toast.makeText(AddAddressActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(AddAddressActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            Log.e("@@@", "updateUi: "+output);
        }
    }
    private void toolbarr() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Add Address");

    }

    /**
     * The progress dialog is shown only when a request is actually sent, so updateUi's dismissal
     * pairs with it; offline, a toast appears and nothing is posted.
     */
    private void callApiEvent(int eventId) {
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            showProgressDialog();

            getData(eventId);
        } else {
            Toast.makeText(AddAddressActivity.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
        }
    }
    private void findView() {
        toolbarr();

        tvAddressMap = findViewById(R.id.tv_address_map);
        imgMarker = findViewById(R.id.img_marker);
        tvCurrent = findViewById(R.id.tv_current);
        etname = findViewById(R.id.et_full_name);
        etAddress = findViewById(R.id.et_h_no);
        etPincode = findViewById(R.id.et_pin_code);
        etMobileNO = findViewById(R.id.et_mobile_no);
        etLandmark = findViewById(R.id.et_landmark);
        etRemarks = findViewById(R.id.et_remarks);
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isValid both checks the form and stores the values getJsonData reads, so it has
                // to run before the request is built.
                if (isValid()){
                    Toast.makeText(AddAddressActivity.this, "done", Toast.LENGTH_SHORT).show();

                    callApiEvent(Events.ADDRESS_LIST);

                }

            }
        });

        // The map arrives later through onMapReady; until then no camera listener exists and the
        // stored coordinates stay 0,0.
        MapFragment mFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.googleMap);
        mFragment.getMapAsync(this);
    }
    /**
     * Copies all six inputs into fields, then checks address, pin code, mobile number and landmark
     * in that order, stopping at the first empty one with a toast. Name and remarks may be empty.
     * Example: address filled but pin code empty shows "Please Enter Pin Code" and returns false.
     */
    private boolean isValid() {
        name = etname.getText().toString();
        custAddress = etAddress.getText().toString();
        pinCode = etPincode.getText().toString();
        mobileNo = etMobileNO.getText().toString();
        landMark = etLandmark.getText().toString();
        remarks  = etRemarks.getText().toString();

            if (StringUtils.isNullOrEmpty(custAddress)) {
            Toast.makeText(this, "Please Enter Address", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (StringUtils.isNullOrEmpty(pinCode)) {
            Toast.makeText(this, "Please Enter Pin Code", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (StringUtils.isNullOrEmpty(mobileNo)) {
            Toast.makeText(this, "Please Enter Mobile No", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (StringUtils.isNullOrEmpty(landMark)) {
            Toast.makeText(this, "Please Enter Land Mark", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Called once the map fragment is ready. The listener fires on every camera move, so the
     * stored coordinates and geocoded address follow the map centre. If GPSTracker has a location,
     * the camera animates there at zoom 16. That move itself triggers the listener and fills in
     * the first address.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setCompassEnabled(false);
        final GPSTracker gpsTracker = new GPSTracker(this);
        map.setMyLocationEnabled(true);
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                locationLat = cameraPosition.target.latitude;
                locationLon = cameraPosition.target.longitude;

                getAddress(cameraPosition.target.latitude, cameraPosition.target.longitude);
                Log.i("centerLat", String.valueOf(cameraPosition.target.latitude));
                Log.i("centerLong", String.valueOf(cameraPosition.target.longitude));
            }
        });
        if (gpsTracker.canGetLocation()) {

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 16));
        }


    }


    /**
     * Asks the Geocoder for one result for the point and shows its first address line in both text
     * views. Any exception, such as an empty result list at get(0) or a geocoder I/O failure,
     * clears address, city and state. That way getJsonData does not send the previous point's
     * address; the text views keep their earlier text.
     */
    private void getAddress(double latitude, double longitude) {
        try {

            Geocoder geocoder = new Geocoder(AddAddressActivity.this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            address = addresses.get(0).getAddressLine(0);
            city = addresses.get(0).getLocality();
            state = addresses.get(0).getAdminArea();
            Log.e("@@@", "getAddress: "+address);
            tvCurrent.setText(address);
            tvAddressMap.setText(address);
        } catch (Exception e) {
            e.printStackTrace();
            address = city = state = null;
        }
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar up arrow closes the screen; true is returned for every item, so the
        // superclass never handles menu selections here.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
