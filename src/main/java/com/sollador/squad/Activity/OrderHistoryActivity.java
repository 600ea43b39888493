/*
 * Lists past orders, one row per order, in the order the reply gives them. A single GET is sent
 * when the screen opens, and updateUi hands the parsed list to OrderHistoryAdapter.
 */
package com.sollador.squad.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Adapter.OrderHistoryAdapter;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.R;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Response.OrderHistoryResponse;

public class OrderHistoryActivity extends BaseActivity {

    private RecyclerView rvOrderHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        setUpToolbar("Order History");
        rvOrderHistory = findViewById(R.id.rv_order_history);
        rvOrderHistory.setLayoutManager(new LinearLayoutManager(this));
        // Without a network this only toasts and the list stays empty; nothing retries the
        // request.
        requestData(Events.Order_History);
    }

    @Override
    public void getData(int eventId) {
        new NetworkResponse(this, this, eventId, AppConstant.Order_History, "GET").execute();
    }

    @Override
    public void updateUi(int eventId, int statusCode, String output) {
        OrderHistoryResponse response = readReply(statusCode, output, OrderHistoryResponse.class);
        if (response != null) {
            // A failed reply skips this, so the list keeps whatever adapter it had, which is none
            // on first load.
            rvOrderHistory.setAdapter(new OrderHistoryAdapter(this, response.getData()));
        }
    }
}
