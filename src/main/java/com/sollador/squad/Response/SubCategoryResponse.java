/*
 * Service list reply, read by the search, category and AMC package screens.
 */
package com.sollador.squad.Response;

import java.util.ArrayList;

public class SubCategoryResponse extends BaseResponse {

    private ArrayList<SubCategory> data;

    public ArrayList<SubCategory> getData() {
        return data;
    }
}
