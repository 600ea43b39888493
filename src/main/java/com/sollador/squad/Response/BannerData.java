/*
 * One banner entry: a sub-category id and an image URL, both strings.
 */
package com.sollador.squad.Response;

public class BannerData {

    private String sub_cat_id;
    private String sub_img_url;

    public String getSub_cat_id() {
        return sub_cat_id;
    }

    public String getSub_img_url() {
        return sub_img_url;
    }
}
