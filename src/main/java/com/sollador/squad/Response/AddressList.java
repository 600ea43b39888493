/*
 * Response wrapper that carries a list of address entries in data, alongside the fields inherited
 * from BaseResponse.
 */
package com.sollador.squad.Response;

import java.util.ArrayList;

public class AddressList extends BaseResponse {

    private ArrayList<AddressDataResponse> data;

    public ArrayList<AddressDataResponse> getData() {
        return data;
    }

    public void setData(ArrayList<AddressDataResponse> data) {
        this.data = data;
    }
}
