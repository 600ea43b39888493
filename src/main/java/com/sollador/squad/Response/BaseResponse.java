package com.sollador.squad.Response;

/**
 * Fields every server reply carries; the inspection price comes only with the price reply.
 */
public class BaseResponse {

    private boolean success;
    private String message;
    private String inspectionPrice;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getInspectionPrice() {
        return inspectionPrice;
    }
}
