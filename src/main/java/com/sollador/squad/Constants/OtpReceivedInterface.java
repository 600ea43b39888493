package com.sollador.squad.Constants;

/**
 * Callback for a received one-time code, or for a timeout.
 */
public interface OtpReceivedInterface {

  void onOtpReceived(String otp);

  void onOtpTimeout();
}
