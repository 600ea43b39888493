/*
 * Banner reply: the shared success and message fields plus a list of banners.
 */
package com.sollador.squad.Response;

import java.util.ArrayList;

public class BannerResponse extends BaseResponse {

    private ArrayList<BannerData> data;

    public ArrayList<BannerData> getData() {
        return data;
    }
}
