/*
 * One service category, filled by Gson from matching JSON keys: a numeric id, a display name and
 * an image URL.
 */
package com.sollador.squad.Response;

public class Category {

    private int cat_id;
    private String cat_name;
    private String cat_img_url;

    public int getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_img_url() {
        return cat_img_url;
    }
}
