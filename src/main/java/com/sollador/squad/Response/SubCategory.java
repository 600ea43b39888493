/*
 * Plain data holder for one subcategory entry: its id, its own and parent category names, a
 * minimum and maximum price, a unit, a boolean status flag, an activity string, a description and
 * an image URL. Each field is exposed through a matching getter and setter, and the class has no
 * logic or validation of its own.
 */
package com.sollador.squad.Response;

public class SubCategory {

    private int sub_cat_id;
    private String sub_cat_name;
    /**
     * Prices and the unit are kept as strings, so any numeric comparison or arithmetic needs
     * parsing by the caller, which must also handle null or non-numeric text.
     */
    private String min_price;
    private String unit;

    private boolean status_type;
    private String cat_name;
    private String max_price;

    private String activity;
    private String description;
    private String sub_img_url;



    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSub_img_url() {
        return sub_img_url;
    }

    public void setSub_img_url(String sub_img_url) {
        this.sub_img_url = sub_img_url;
    }


    /**
     * getSubcat_name/setSubcat_name and getSub_cat_name/setSub_cat_name read and write the same
     * sub_cat_name field, so setting a name through either pair changes what both getters return.
     */
    public String getSubcat_name() {
        return sub_cat_name;
    }

    public void setSubcat_name(String sub_cat_name) {
        this.sub_cat_name = sub_cat_name;
    }

    public boolean isStatus_type() {
        return status_type;
    }

    public void setStatus_type(boolean status_type) {
        this.status_type = status_type;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }


    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }



    public int getSub_cat_id() {
        return sub_cat_id;
    }

    public void setSub_cat_id(int sub_cat_id) {
        this.sub_cat_id = sub_cat_id;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSub_cat_name() {
        return sub_cat_name;
    }

    public void setSub_cat_name(String sub_cat_name) {
        this.sub_cat_name = sub_cat_name;
    }
}
