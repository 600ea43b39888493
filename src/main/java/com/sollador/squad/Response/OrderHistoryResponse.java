/*
 * Response wrapper carrying a list of order history entries in data, alongside the inherited
 * BaseResponse fields.
 */
package com.sollador.squad.Response;

import java.util.ArrayList;

public class OrderHistoryResponse extends BaseResponse {

    private ArrayList<OrderHistory> data;

    public ArrayList<OrderHistory> getData() {
        return data;
    }

    public void setData(ArrayList<OrderHistory> data) {
        this.data = data;
    }
}
