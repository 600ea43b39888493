package com.sollador.squad.Response;

/**
 * One saved address; selected is the list's own tick, not sent by the server.
 */
public class AddressDataResponse {

    private String id;
    private String user;
    private String address2;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getAddress2() {
        return address2;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
