/*
 * Each tap on the search button posts the current text and replaces the result list. The book
 * button hands over to bookSelected, which reads the ticks from ItemList rather than from this
 * list, so nothing needs the search reply to be kept.
 */
package com.sollador.squad.Activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Adapter.SearchAdapter;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.R;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Response.SubCategoryResponse;

import org.json.JSONObject;

/**
 * Finds services by name; the ticked ones are booked together.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private RecyclerView rvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setUpToolbar("Search");
        etSearch = findViewById(R.id.et_search);
        rvSearch = findViewById(R.id.rv_search);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // A search runs only on a tap; typing alone sends nothing.
        findViewById(R.id.btn_search).setOnClickListener(v -> requestData(Events.SEARCH_KEYWORD));
        findViewById(R.id.btn_book).setOnClickListener(v -> bookSelected());
    }

    @Override
    public void getData(int eventId) {
        JSONObject payload = new JSONObject();
        try {
            // The text is sent as typed, untrimmed, and an empty box sends an empty key.
            payload.put("searching_key", etSearch.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new NetworkResponse(this, this, eventId, AppConstant.SEARCH_KEYWORD, "POST", payload).execute();
    }

    @Override
    public void updateUi(int eventId, int statusCode, String output) {
        SubCategoryResponse response = readReply(statusCode, output, SubCategoryResponse.class);
        // Unlike the other list screens, a failed reply sets a null adapter, so old results are
        // cleared rather than left on screen.
        rvSearch.setAdapter(response == null ? null : new SearchAdapter(this, response.getData()));
    }
}
