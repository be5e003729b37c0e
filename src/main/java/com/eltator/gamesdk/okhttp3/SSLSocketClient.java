/*
 * Exposes the platform's TLS settings for an HTTP client to use.
 */
package com.eltator.gamesdk.okhttp3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The platform's default TLS socket factory and hostname verifier.
 */
public class SSLSocketClient {

    public static SSLSocketFactory getSSLSocketFactory() {
        // The cast is needed because SSLSocketFactory.getDefault is declared to return a plain
        // SocketFactory.
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
