package com.sollador.squad.Constants;

/**
 * Integer codes that tell request types apart. Each value from 1 to 19 is used once, but they are
 * not in declaration order.
 */
public class Events {

    public static final int LOGIN = 1;
    public static final int SIGNUP = 4;
    public static final int CATEGORYLIST = 2;
    public static final int SUB_CATEGORY_LIST = 3;
    public static final int LOGOUT = 5;
    public static final int FORGET_PASSWORD = 6;
    public static final int SEARCH_KEYWORD = 7;
    public static final int REQUEST_OTP = 8;
    public static final int ORDER_PLACE = 9;
    public static final int Order_History = 10;
    public static final int SEARCH = 11;
    public static final int ADDRESS_LIST = 12;
    public static final int AMC = 13;
    public static final int UPDATE_PROFILE = 14;
    public static final int GET_PROFILE =15;
    public static final int GET_BANNER = 16;
    /**
     * GET_DOWN is 18 and INSPECTION is 17.
     */
    public static final int GET_DOWN = 18;
    public static final int INSPECTION = 17;
    public static final int VERSION_UPDATE = 19;



}
