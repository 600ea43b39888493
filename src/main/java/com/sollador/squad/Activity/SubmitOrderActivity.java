/*
 * Collects a booking date and a two-hour time slot and posts an order for them. onCreate reads the
 * address, name, sub-category id, banner id and booking type from the intent extras, sets up the
 * calendar, slot spinner and buttons, and requests the inspection price. Confirm runs isValid,
 * then callApiEvent, which shows a progress dialog and calls getData; getData builds the payload
 * with getOrderData and starts a NetworkResponse whose result comes back through updateUi. The
 * date, slot and type fields are shared state, written by the listeners and read only when the
 * payload is built.
 */
package com.sollador.squad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.Constants.ItemList;
import com.sollador.squad.R;
import com.sollador.squad.Response.BaseResponse;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Response.OrderResponse;
import com.sollador.squad.Utils.ConnectivityUtils;
import com.sollador.squad.Utils.StringUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {
    private CalendarView calendarView;
    private Calendar calendar;
    private SimpleDateFormat sdf;
    /**
     * date starts as tomorrow in yyyy-MM-dd and is replaced by the calendar listener; slot holds
     * the chosen range text or the empty string for the placeholder row.
     */
    private String date, addressId, name, slot,banID;
    private JSONArray jsonArray;
    /**
     * type picks the payload shape in getOrderData (1, 2 or 3); subId is used only by type 2.
     */
    private int type, subId;
    private Button btnConfirm, btnCancel;
    private TextView tvInspection;
    private ImageView imageView;

    Spinner spSlot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Values read with getSerializable are cast back to the types they were stored as,
            // while getInt yields 0 for subId when the key is absent.
            addressId = (String) bundle.getSerializable("address_id");
            name = (String) bundle.getSerializable("name");
            subId = bundle.getInt("idd");
            banID = bundle.getString("banner_id");
            type = (int) bundle.getSerializable("type");

        }
        Log.e("@@@", "onCreate: " + subId);
        spSlot = findViewById(R.id.sp_slot);
        calendarView = findViewById(R.id.calendarView);
        tvInspection = findViewById(R.id.tv_inspection);
        imageView=findViewById(R.id.img_footer);

        // These setup calls need the views found above: display loads into imageView, and
        // addCalander configures calendarView.
        display();
        addCalander();
        toolbarr();
        // The inspection price is requested as soon as the screen opens, and updateUi writes it
        // into tvInspection.
        callApiEvent(Events.INSPECTION);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        final ArrayList<String> list = new ArrayList<>();
        // Index 0 is a placeholder; the selection listener turns it into an empty slot, which
        // isValid rejects. The last range ends at 23:59 rather than 24:00.
        list.add("Select Timing");
        list.add("00:00 To 02:00");
        list.add("02:00 To 04:00");
        list.add("04:00 To 06:00");
        list.add("06:00 To 08:00");
        list.add("08:00 To 10:00");
        list.add("10:00 To 12:00");
        list.add("12:00 To 14:00");
        list.add("14:00 To 16:00");
        list.add("16:00 To 18:00");
        list.add("18:00 To 20:00");
        list.add("20:00 To 22:00");
        list.add("22:00 To 23:59");

        ArrayAdapter<String> slotAdapter = new ArrayAdapter<String>(SubmitOrderActivity.this, R.layout.drop_down_item, list);
        slotAdapter.setDropDownViewResource(R.layout.drop_down_item);
        spSlot.setAdapter(slotAdapter);


        spSlot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the spinner's current position rather than the callback argument; both
                // refer to the same selection.
                if (spSlot.getSelectedItemPosition() == 0) {

                    slot = "";
                } else {
                    slot = spSlot.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public  void display(){
        // Loads the banner from a path under BASE_URL. tech_sq is shown while loading and on
        // failure, and fit() scales the image to the view's measured size.
        Picasso.with(this).load(AppConstant.BASE_URL + "static/images/booking_page/book.jpg").placeholder(R.drawable.tech_sq).error(R.drawable.tech_sq).fit().into(imageView);
    }

    @Override
    public void getData(int apiId) {
        // Called by callApiEvent after the progress dialog is shown; apiId is passed on so
        // updateUi can tell the responses apart.
        switch (apiId) {
            case Events.ORDER_PLACE:
                JSONArray jsonArray = getOrderData();
                Log.e("@@", "getData: " + jsonArray);
                new NetworkResponse(this, this, apiId, AppConstant.CREATE_ORDER, "POSTT", jsonArray).execute();
                break;
            case Events.INSPECTION:
                new NetworkResponse(this, this, apiId, AppConstant.INSPECTION, "GET").execute();
                break;

        }
    }

    @Override
    public void updateUi(int apiId, int responseCode, String responseJson) {
        // The dialog is closed before anything else so it disappears for every response, including
        // a 401, which calls exitApp and skips parsing.
        removeProgressDialog();
        if (responseCode == 401) {
            exitApp();
            return;
        }
        switch (apiId) {
            case Events.ORDER_PLACE:
                Log.e("@@@", "updateUi: " + responseJson + responseCode);
                Gson gson = new Gson();
                // On success the message is shown, the list from ItemList.getData is emptied and
                // the dashboard opens; on failure only the server message is shown and the user
                // stays on this screen.
                OrderResponse orderResponse = gson.fromJson(responseJson, OrderResponse.class);
                if (orderResponse.isSuccess()) {
                    Log.e("@@@@@", "updateUi: " + responseJson + responseCode);
                    Toast.makeText(this, orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    List<Integer> list = ItemList.getData();
                    list.clear();
                    Log.e("@@@", "updateUi: " + list.size());
                    Intent intent = new Intent(SubmitOrderActivity.this, DashboardActivity.class);
                    // NEW_TASK with CLEAR_TASK starts the dashboard as the root of a fresh task,
                    // so Back cannot return to this booking screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(SubmitOrderActivity.this, orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Events.INSPECTION:
                Log.e("@@@", "updateUi: " + responseJson + responseCode);
                BaseResponse priceResponse = new Gson().fromJson(responseJson, BaseResponse.class);
                // The price text is set only on success; otherwise the label keeps its layout
                // text.
                if (priceResponse.isSuccess()) {
                    tvInspection.setText("Inspection Price :  " + priceResponse.getInspectionPrice());

                }
                break;
        }
    }

    // Limits the calendar to today onwards and defaults the booking date to tomorrow
    private void addCalander() {
        // Now plus one day sets the default to tomorrow and rolls across month ends, e.g. the last
        // day of a 30-day month becomes the 1st of the next. The minimum date is today, so today
        // stays selectable. The view's highlighted day is not moved, so until a day is tapped the
        // payload carries tomorrow.
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Calendar today = Calendar.getInstance();
        Log.e("@@@", "recheduleCalander your: " + today.getTime());
        calendarView.setMinDate(
                today.getTimeInMillis()
        );

        Log.e("@@@", "recheduleCalander: " + calendar.getTime());
        // Locale.US keeps ASCII digits in the formatted date whatever the device locale.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        date = sdf.format(calendar.getTime());
        Log.e("@@@", "recheduleCalander: " + date);
        // Each tap overwrites date without zero padding: month index 2 and day 5 give year-3-5,
        // whereas the default built by sdf is padded as year-03-05.
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based
                date = year + "-" + (month + 1) + "-" + dayOfMonth;
                Log.e("selected", "onSelectedDayChange: " + date);
            }
        });
    }

    // Builds the order payload for the current booking type
    private JSONArray getOrderData() {
        // Any exception from put is printed and swallowed, and whatever array exists at that point
        // is returned.
        try {
            if (type == 1) {
                // Type 1 sends one object per id in ItemList.getData, each with the same name,
                // address, date and slot; an empty list yields an empty array. Here sub_cat_id is
                // a string, in type 2 an int, in type 3 the banner id string.
                jsonArray = new JSONArray();
                List<Integer> list = ItemList.getData();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sub_cat_id", list.get(i).toString());
                    jsonObject.put("name", name);
                    // phone_no and booking_time are always empty strings; the chosen time range
                    // travels in slot.
                    jsonObject.put("phone_no", "");
                    jsonObject.put("address_id", addressId);
                    jsonObject.put("booking_date", date);
                    jsonObject.put("booking_time", "");
                    jsonObject.put("slot", slot);
                    jsonArray.put(jsonObject);

                }
            } else if (type == 2) {
                jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sub_cat_id", subId);
                jsonObject.put("name", name);
                jsonObject.put("phone_no", "");
                jsonObject.put("address_id", addressId);
                jsonObject.put("booking_date", date);
                jsonObject.put("booking_time", "");
                jsonObject.put("slot", slot);
                jsonArray.put(jsonObject);

            }else if (type == 3) {
                jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sub_cat_id", banID);
                jsonObject.put("name", name);
                jsonObject.put("phone_no", "");
                jsonObject.put("address_id", addressId);
                jsonObject.put("booking_date", date);
                jsonObject.put("booking_time", "");
                jsonObject.put("slot", slot);
                jsonArray.put(jsonObject);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the field rather than a local, so a type other than 1 to 3 returns what the
        // previous call left, null on the first call.
        return jsonArray;
    }

    private void callApiEvent(final int eventId) {
        // When offline, only a toast is shown; no dialog is opened and no request is made.
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            showProgressDialog();
            getData(eventId);
        } else {
            Toast.makeText(this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void toolbarr() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Booking");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Only the slot is checked, because date always holds a value from addCalander or
                // the listener.
                if (isValid()) {
                    callApiEvent(Events.ORDER_PLACE);
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }

    }
    private boolean isValid() {


        if (StringUtils.isNullOrEmpty(slot)) {
            Toast.makeText(SubmitOrderActivity.this, "Please Select Time Slot ", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    /**
     * These callbacks have empty bodies, so connection changes and reported errors leave this
     * screen unchanged.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onError(String errorMessage) {

    }

}
