/*
 * Lists the user's saved addresses and passes the chosen one on to SubmitOrderActivity. Each time
 * the screen resumes, onPostResume clears the selection and fetches the list with a GET. updateUi
 * then fills the RecyclerView through AddressListAdapter. addressId(id, name) records the
 * selection, and Proceed needs it before starting SubmitOrderActivity with that selection and the
 * idd, type and id values received at start. The add-new text opens AddAddressActivity, and
 * returning from it resumes this screen, which reloads the list.
 */
package com.sollador.squad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollador.squad.Adapter.AddressListAdapter;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.R;
import com.sollador.squad.Response.AddressList;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Utils.ConnectivityUtils;
import com.sollador.squad.Utils.StringUtils;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAddNewAddress;
    private RecyclerView rvAddressList;
    private AddressListAdapter adapterAddress;
    private Button btnProceed;
    private String name, addressId,banId;
    /**
     * From the idd, type and id extras. The ints stay 0 and banId stays null when there are no
     * extras, and all three are forwarded unchanged.
     */
    private int subId, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            subId = bundle.getInt("idd");
            type = bundle.getInt("type");
            banId = bundle.getString("id");
        }
        Log.e("@@@", "onCreate: "+subId+ "   "+type);

        tvAddNewAddress = findViewById(R.id.tv_new_address);
        rvAddressList = findViewById(R.id.rv_address);
        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
        rvAddressList.setHasFixedSize(false);
        btnProceed = findViewById(R.id.btn_proceed);

        btnProceed.setOnClickListener(this);
        tvAddNewAddress.setOnClickListener(this);


        toolbarr();
    }

    private void toolbarr() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Address List");
    }

    @Override
    public void getData(int eventId) {

        if (eventId == Events.ADDRESS_LIST) {
            new NetworkResponse(this, this, eventId, AppConstant.ADDRESS_LIST, "GET").execute();
        }
    }

    /**
     * Runs on first display and on every return, such as after AddAddressActivity finishes, so a
     * newly added address shows up. Clearing addressId stops Proceed from using a choice made
     * before the reload.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        addressId = "";
        callApiEvent(Events.ADDRESS_LIST);

    }

    private void callApiEvent(int eventId) {
        if (ConnectivityUtils.isNetworkEnabled(AddressListActivity.this)) {
            showProgressDialog();

            getData(eventId);
        } else {
            Toast.makeText(AddressListActivity.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is dismissed first and a 401 exits. On a 200 with success, a non-empty list gets
     * a new adapter. An empty list leaves any earlier adapter in place, and a failure shows the
     * server message.
     */
    @Override
    public void updateUi(int eventId, int statusCode, String output) {

        removeProgressDialog();

        if (statusCode == 401) {
            exitApp();
            return;
        }
        if (eventId == Events.ADDRESS_LIST) {
            if (statusCode == 200) {
                Gson gson = new Gson();
                AddressList addressList = gson.fromJson(output, AddressList.class);

                if (addressList.isSuccess()) {

                    if (addressList.getData().size() != 0) {

                        adapterAddress = new AddressListAdapter(this, addressList.getData());
                        rvAddressList.setAdapter(adapterAddress);

                    }

                } else {
                    Toast.makeText(AddressListActivity.this, addressList.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
            Log.e("@@@", "updateUi: "+output);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_new_address:

                Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_proceed:

                // Blocked until addressId has been called with a non-empty id since the last
                // resume.
                if (StringUtils.isNullOrEmpty(addressId)) {
                    Toast.makeText(AddressListActivity.this, "Please Select Address ", Toast.LENGTH_SHORT).show();
                } else {

                    Intent orderIntent = new Intent(AddressListActivity.this, SubmitOrderActivity.class);
                    orderIntent.putExtra("address_id", addressId);
                    orderIntent.putExtra("name", name);
                    orderIntent.putExtra("type", type);
                    orderIntent.putExtra("idd", subId);
                    orderIntent.putExtra("banner_id", banId);
                    startActivity(orderIntent);

                }
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Unlike the other screens, every item is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the selection Proceed forwards; a later call replaces an earlier one, and
     * onPostResume clears only the id, not the name.
     */
    public void addressId(String id, String name) {
        this.addressId = id;
        this.name = name;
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
