/*
 * The category id arrives once through the intent and is posted to the sub-category endpoint when
 * the screen is created. The reply fills a vertical list through SubCatogeyAdapter, and the book
 * button hands the ticks to bookSelected.
 */
package com.sollador.squad.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Adapter.SubCatogeyAdapter;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.R;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Response.SubCategoryResponse;

import org.json.JSONObject;

/**
 * The services of one category (the "cat_id" extra); the ticked ones are booked together.
 */
public class SubCategoryActivity extends BaseActivity {

    private RecyclerView rvSubCategory;
    private int catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        setUpToolbar("Services");
        // Without the extra the id is 0, and it is still sent; what comes back for it depends on
        // the server.
        catId = getIntent().getIntExtra("cat_id", 0);
        rvSubCategory = findViewById(R.id.rv_sub_category);
        rvSubCategory.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_book).setOnClickListener(v -> bookSelected());
        requestData(Events.SUB_CATEGORY_LIST);
    }

    @Override
    public void getData(int eventId) {
        JSONObject payload = new JSONObject();
        try {
            // The id is sent as a JSON number, not a string.
            payload.put("cat_id", catId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new NetworkResponse(this, this, eventId, AppConstant.SUB_CATEGORY_LIST, "POST", payload).execute();
    }

    @Override
    public void updateUi(int eventId, int statusCode, String output) {
        SubCategoryResponse response = readReply(statusCode, output, SubCategoryResponse.class);
        if (response != null) {
            // A failed reply leaves the list without rows; readReply has already toasted or signed
            // out.
            rvSubCategory.setAdapter(new SubCatogeyAdapter(this, response.getData()));
        }
    }
}
