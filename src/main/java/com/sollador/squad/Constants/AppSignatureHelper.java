/*
 * Returns one hash per signing certificate of the running package. The list is empty when there
 * are no certificates, and holds only the hashes made so far when the lookup fails part way.
 */
package com.sollador.squad.Constants;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * Computes the app hash strings that an SMS Retriever message must end with: for each signing
 * certificate, the first 9 bytes of SHA-256 over "package certificate", in Base64 (11 chars).
 */
public class AppSignatureHelper {

    private final Context context;

    public AppSignatureHelper(Context context) {
        this.context = context;
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<>();
        try {
            String packageName = context.getPackageName();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return hashes;
            }
            for (Signature signature : signatures) {
                // A fresh digest for each certificate keeps one hash from feeding into the next.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update((packageName + " " + signature.toCharsString()).getBytes(StandardCharsets.UTF_8));
                byte[] hash = new byte[9];
                // Nine bytes give exactly twelve Base64 characters, since every three bytes become
                // four; the substring keeps the first eleven.
                System.arraycopy(digest.digest(), 0, hash, 0, 9);
                hashes.add(Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashes;
    }
}
