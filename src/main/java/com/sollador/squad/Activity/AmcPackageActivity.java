/*
 * Lists the AMC packages in a vertical list, loaded by one GET when the screen is created. The
 * request goes out through requestData and getData, and updateUi receives the reply, which is
 * parsed as a SubCategoryResponse like the service lists elsewhere.
 */
package com.sollador.squad.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Adapter.AmcAdapter;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.R;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Response.SubCategoryResponse;

public class AmcPackageActivity extends BaseActivity {

    private RecyclerView rvAmc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amc_package);
        setUpToolbar("AMC Packages");
        rvAmc = findViewById(R.id.rv_amc);
        rvAmc.setLayoutManager(new LinearLayoutManager(this));
        requestData(Events.AMC);
    }

    @Override
    public void getData(int eventId) {
        new NetworkResponse(this, this, eventId, AppConstant.AMC_LIST, "GET").execute();
    }

    @Override
    public void updateUi(int eventId, int statusCode, String output) {
        SubCategoryResponse response = readReply(statusCode, output, SubCategoryResponse.class);
        if (response != null) {
            // Only a successful reply sets the adapter; on failure readReply has already toasted
            // or signed out, and the list stays empty.
            rvAmc.setAdapter(new AmcAdapter(this, response.getData()));
        }
    }
}
