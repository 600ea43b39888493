package com.sollador.squad.Response;

/**
 * Reply to a single order; data is the new order number.
 */
public class PlaceOrder extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
