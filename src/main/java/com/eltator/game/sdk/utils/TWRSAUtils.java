/*
 * Encrypts text with a built-in RSA public key and splits long input into blocks.
 */
package com.eltator.game.sdk.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class TWRSAUtils {
    /**
     * Default RSA public key (X.509, Base64, 1024 bit).
     */
    private static final String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJO20KQqE9NN0wZZ1L3LGMGo65AUhuRk9CbqlwtYyKwzKPsLH/28e5oBqk/w4UEk83Pbz3tx/z8zWgMbY+BwVP5uxWzg0oj75rDUJ0sOUr8X9u97cLL7DnOa+9EmJgAUnK8axMHUw3oYatEyvot1t5267vmtRMuH0Vp5H67kHhJwIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding with the default key, in 117-byte blocks; Base64 out ("" on failure).
     */
    public static String encryptWithDefault(String data) {
        try {
            // The key is decoded and parsed again on every call.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(DEFAULT_PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = data.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 1024-bit key with PKCS#1 padding takes at most 117 bytes per block and gives 128
            // bytes for each block, so 300 bytes go as 117, 117 and 66 and give 384 bytes.
            for (int i = 0; i < bytes.length; i += 117) {
                out.write(cipher.doFinal(bytes, i, Math.min(117, bytes.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Null data or any crypto error ends here; empty data skips the loop and also encodes
            // to "".
            return "";
        }
    }
}
