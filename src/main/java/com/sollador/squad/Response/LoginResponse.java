package com.sollador.squad.Response;

/**
 * Reply to a sign-in with the OTP: the session key that later requests carry.
 */
public class LoginResponse extends BaseResponse {

    private String session_key;

    public String getSession_key() {
        return session_key;
    }
}
