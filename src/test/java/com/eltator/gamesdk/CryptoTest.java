/*
 * Round-trips text through DESUtils with a random key and through Rsa sign and check with a fresh
 * 1024-bit key pair, then shows how each one fails. Rsa keys are passed as Base64 strings of the
 * encoded key bytes.
 */
package com.eltator.gamesdk;

import static org.junit.Assert.*;

import com.eltator.gamesdk.net.utilss.Base64;
import com.eltator.gamesdk.net.utilss.Rsa;
import com.eltator.gamesdk.utils.DESUtils;

import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/** DESUtils and Rsa round trips and their failures. */
public class CryptoTest {
    private static final String TEXT = "{\"u\":\"player1\",\"p\":\"pass123\"}";

    @Test
    public void desRoundTrip() {
        String key = DESUtils.generateRandomKey();
        // Generated keys are 10 to 49 letters or digits.
        assertTrue(key.matches("[a-zA-Z0-9]{10,49}"));
        String secret = DESUtils.encrypt(TEXT, key);
        assertNotEquals(TEXT, secret);
        assertEquals(TEXT, DESUtils.decrypt(secret, key));
        // another key does not give the text back; what cannot be decrypted gives ""
        assertNotEquals(TEXT, DESUtils.decrypt(secret, "Another-key-2"));
        assertEquals("", DESUtils.decrypt("bm90IGRlcyBkYXRh", key));
    }

    @Test
    public void rsaSignAndCheck() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair pair = g.generateKeyPair();
        String pub = Base64.encode(pair.getPublic().getEncoded());
        String sign = Rsa.sign(TEXT, Base64.encode(pair.getPrivate().getEncoded()));
        // Adding one space to the text, or using another pair's public key, both make the check
        // fail.
        assertTrue(Rsa.doCheck(TEXT, sign, pub));
        assertFalse(Rsa.doCheck(TEXT + " ", sign, pub));
        assertFalse(Rsa.doCheck(TEXT, sign, Base64.encode(g.generateKeyPair().getPublic().getEncoded())));
        // Signing with a public key instead of a private key gives null rather than throwing.
        assertNull(Rsa.sign(TEXT, pub));
    }
}
