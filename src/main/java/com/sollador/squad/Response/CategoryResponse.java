/*
 * Category list reply, read by the all-services grid screen.
 */
package com.sollador.squad.Response;

import java.util.ArrayList;

public class CategoryResponse extends BaseResponse {

    private ArrayList<Category> data;

    public ArrayList<Category> getData() {
        return data;
    }
}
