/*
 * Signs and verifies text with RSA under SHA1WithRSA, passing keys and signatures as Base64
 * strings through the package's Base64 helper. Both methods hash the content as UTF-8 bytes, so a
 * signature made by sign passes doCheck only with the matching key pair and the exact same text.
 */
package com.eltator.gamesdk.net.utilss;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class Rsa {
    /**
     * Algorithm name used by both methods; changing it makes signatures made under the old name
     * fail to verify.
     */
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * RSA验签名检查
     *
     * @param content   待签名数据
     * @param sign      签名值
     * @param publicKey 分配给开发商公钥
     * @return 布尔值
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            // The public key must be Base64 of an X.509 encoded key; any decoding, key or
            // signature error is caught below and reported as false, not thrown.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java
                    .security.Signature.getInstance(SIGN_ALGORITHMS);

            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));
            return signature.verify(Base64.decode(sign));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            // The private key must be Base64 of a PKCS#8 encoded key; on any error the method
            // returns null, so callers must check for null.
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
