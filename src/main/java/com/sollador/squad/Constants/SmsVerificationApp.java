package com.sollador.squad.Constants;

import android.app.Application;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class SmsVerificationApp extends Application {

  @RequiresApi(api = Build.VERSION_CODES.KITKAT) @Override public void onCreate() {
    super.onCreate();

    // This can be called to check if your app sends the right signatures.
    AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
    appSignatureHelper.getAppSignatures();
  }
}
