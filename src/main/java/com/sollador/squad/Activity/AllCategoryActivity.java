/*
 * Shows every service category in a three-column grid. onCreate builds the grid and calls
 * requestData, which checks the network, shows the progress dialog and calls getData. getData
 * sends a GET for the category list, and the reply comes back through getApiData to updateUi.
 */
package com.sollador.squad.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Adapter.CategoryListAdapter;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.R;
import com.sollador.squad.Response.CategoryResponse;
import com.sollador.squad.Response.NetworkResponse;

public class AllCategoryActivity extends BaseActivity {

    private RecyclerView rvCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);
        setUpToolbar("All Services");
        rvCategory = findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 3));
        requestData(Events.CATEGORYLIST);
    }

    @Override
    public void getData(int eventId) {
        new NetworkResponse(this, this, eventId, AppConstant.CATEGORYLIST, "GET").execute();
    }

    @Override
    public void updateUi(int eventId, int statusCode, String output) {
        CategoryResponse response = readReply(statusCode, output, CategoryResponse.class);
        if (response != null) {
            // readReply has already dismissed the dialog and handled any failure, so a null reply
            // leaves the grid without an adapter.
            rvCategory.setAdapter(new CategoryListAdapter(this, response.getData()));
        }
    }
}
