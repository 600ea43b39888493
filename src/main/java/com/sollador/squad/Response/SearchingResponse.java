/*
 * Response wrapper carrying a list of search keywords in data, alongside the inherited
 * BaseResponse fields.
 */
package com.sollador.squad.Response;

import java.util.ArrayList;

public class SearchingResponse extends BaseResponse {

    private ArrayList<SearchKeyword> data;

    public ArrayList<SearchKeyword> getData() {
        return data;
    }

    public void setData(ArrayList<SearchKeyword> data) {
        this.data = data;
    }
}
