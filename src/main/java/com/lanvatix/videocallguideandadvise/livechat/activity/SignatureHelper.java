/*
 * Computes hashes of the app's signing certificates. getSignatureDigest works statically through
 * App's shared context and yields a Base64 SHA-1 digest, while getKeyHash runs on the wrapped
 * context and reduces package name plus certificate to an 11-character string through
 * hashWithPackage. Lookup and algorithm failures are swallowed, giving an empty string or null.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.lanvatix.videocallguideandadvise.livechat.App;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class SignatureHelper extends ContextWrapper {
    public SignatureHelper(Context base) {
        super(base);
    }

    public static String getSignatureDigest() {
        String message = "";
        try {
            // Looks up a fixed package name rather than the running one.
            PackageInfo packageInfo = App.getAppContext().getPackageManager().getPackageInfo("com.lanvatix.videocallguideandadvise", PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());

                // Each pass overwrites message, so with several certificates the last one's digest
                // wins; a 20-byte SHA-1 digest gives 28 Base64 characters, and Base64.DEFAULT adds
                // a trailing newline.
                message = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
            }
        }catch (PackageManager.NameNotFoundException error){

        }catch (NoSuchAlgorithmException error){

        }
        return message;
    }

    public String getKeyHash() {
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                // toCharsString gives the certificate as hex text, and that text is hashed, not
                // the raw bytes; the first certificate yielding a hash is returned.
                String hash = hashWithPackage(packageName, signature.toCharsString());
                if (hash != null) {
                    return hash;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
        return null;
    }

    // 11-character hash of the package name and signing certificate
    private static String hashWithPackage(String packageName, String signature) {
        String plainText = packageName + " " + signature;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // Both branches give the same UTF-8 bytes; StandardCharsets is used only from API 19
            // on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                md.update(plainText.getBytes(StandardCharsets.UTF_8));
            } else {
                md.update(plainText.getBytes(Charset.forName("UTF-8")));
            }


            // SHA-256 gives 32 bytes; the first 9 encode to exactly 12 Base64 characters with
            // nothing to pad, and substring keeps the first 11.
            return Base64.encodeToString(Arrays.copyOfRange(md.digest(), 0, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
        } catch (NoSuchAlgorithmException ignored) {}
        return null;
    }
}
