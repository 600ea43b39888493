/*
 * Callback that receives a network call's event tag, HTTP status code and response text.
 */
package com.sollador.squad.Response;

public interface ApiResponse {

    void getApiData(int value, int code, String data);
}
