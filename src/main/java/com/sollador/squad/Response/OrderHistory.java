/*
 * One past order from the order history reply, filled by Gson from JSON keys that match the field
 * names. Every field, added_on included, stays a String, so any date or number handling falls to
 * the code that displays it.
 */
package com.sollador.squad.Response;

public class OrderHistory {

    private String name;
    private String order_number;
    private String subcategory;
    private String number;
    private String user;
    private String address1;
    private String address2;
    private String added_on;

    public String getName() {
        return name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getNumber() {
        return number;
    }

    public String getUser() {
        return user;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAdded_on() {
        return added_on;
    }
}
