/*
 * Builds a TLS SSLContext whose trust decisions come from a BKS keystore packaged as a raw app
 * resource, and keeps the X509 trust manager it produced. Call createSslContext before
 * getTrustManager, which otherwise returns null.
 */
package com.oblanor.investment.base;

import android.util.Log;

import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslContextFactory {
    SSLContext sslContext = null;
    private X509TrustManager trustManager = null;
    private static final String sslProtocol = "TLS";
    private static final String trustManagerAlgorithm = "X509";
    private static final String keyStoreType = "BKS";
    private static final String keystorePassword = "changeit";

    public SSLContext createSslContext() {
        try {
            //创建SSLContext
            sslContext = SSLContext.getInstance(sslProtocol);
            //从下面的文件中读取
            TrustManagerFactory factory = TrustManagerFactory.getInstance(trustManagerAlgorithm);
            KeyStore trustStore = KeyStore.getInstance(keyStoreType);

            InputStream trustCerts = BorrowApplication.getInstance().getResources().openRawResource(
                    R.raw.suplcerts);
            // The finally block closes the resource stream even when loading the keystore throws.
            try {
                trustStore.load(trustCerts, keystorePassword.toCharArray());
            } finally {
                trustCerts.close();
            }
            factory.init(trustStore);
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, factory.getTrustManagers(), null);
            // Takes the first trust manager the factory returns and casts it, matching the X509
            // algorithm the factory was created with.
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception exception) {
            Log.e("SslContextFactory",exception.getMessage());
        }

        return sslContext;
    }

    /** The trust manager of the last createSslContext, which the HTTP client checks servers with. */
    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
