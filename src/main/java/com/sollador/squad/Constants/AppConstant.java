/*
 * Holds the server base URL and every endpoint URL built from it, plus string keys and one shared
 * list. Each endpoint is the base with a relative path appended at class load, so changing
 * BASE_URL moves all of them together.
 */
package com.sollador.squad.Constants;

import java.util.ArrayList;

public class AppConstant {

    /**
     * Every image path in the adapters is appended to this, so it must keep its trailing slash.
     */
    public static final String BASE_URL = "http://203.0.113.10/";
    public static final String IMAGE  = BASE_URL + "static/images/footer/footer.jpge";
    public static final String CATEGORYLIST = BASE_URL + "category/category_list/";
    public static final String SUB_CATEGORY_LIST = BASE_URL + "category/show_detail/";
    public static final String LOGIN = BASE_URL + "authentication/login/";
    public static final String SIGNUP = BASE_URL + "authentication/signup/";
    public static final String LOGOUT = BASE_URL + "authentication/logout/";
    public static final String SEARCH_KEYWORD = BASE_URL + "category/search/";
    public static final String FORGET_PASSWORD = BASE_URL + "authentication/forget_password/";
    /**
     * ORDER_PLACE and CREATE_ORDER resolve to the same URL.
     */
    public static final String ORDER_PLACE = BASE_URL + "order/create_order/";
    public static final String ADDRESS_LIST = BASE_URL + "order/my_address/";
    public static final String Order_History = BASE_URL + "order/my_order/";
    public static final String PROFILE = BASE_URL + "authentication/my_profile_update/";
    public static final String CREATE_ORDER = BASE_URL + "order/create_order/";
    public static final String GET_PROFILE = BASE_URL + "authentication/my_profile/";
    public static final String CHECK_USER = BASE_URL + "authentication/check_user/";
    public static final String AMC_LIST = BASE_URL + "category/displayAMCPackage/";
    public static final String GET_BANNER = BASE_URL + "category/displayBanner/";
    public static final String GET_BANNER_DOWN = BASE_URL + "category/displayBelowBanner/";
    public static final String VERSION = BASE_URL + "price/apkversion/";
    public static final String INSPECTION = BASE_URL + "price/inspectionPrice/";

    /**
     * These four are plain key strings, not URLs.
     */
    public static final String SESSION_KEY = "auth";
    public static final String ORDER_NO = "otp";
    public static final String USER_INFO = "user_info";
    public static final String STATUS_LOCATION = "location";
    /**
     * final only fixes the reference; the list itself is shared and can be changed by any caller.
     */
    public static final ArrayList<Integer> selectedId = new ArrayList<>();



}
