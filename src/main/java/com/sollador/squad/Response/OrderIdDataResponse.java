/*
 * Plain holder for a single order number string with its getter and setter.
 */
package com.sollador.squad.Response;

public class OrderIdDataResponse {

    private String ord_no;

    public String getOrd_no() {
        return ord_no;
    }

    public void setOrd_no(String ord_no) {
        this.ord_no = ord_no;
    }
}
