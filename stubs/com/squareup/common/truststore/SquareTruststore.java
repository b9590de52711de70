// Stand-in for the maker's trust material: it gives the platform's default trust manager and a
// TLS socket factory built on it.
package com.squareup.common.truststore;

import android.app.Application;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SquareTruststore {
  private final X509TrustManager trustManager;
  private final SSLSocketFactory sslSocketFactory;

  public SquareTruststore(Application application) {
    try {
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      trustManager = (X509TrustManager) factory.getTrustManagers()[0];
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, new TrustManager[] {trustManager}, null);
      sslSocketFactory = context.getSocketFactory();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException("No default trust manager", e);
    }
  }

  public X509TrustManager getTrustManager() {
    return trustManager;
  }

  public SSLSocketFactory getSslSocketFactory() {
    return sslSocketFactory;
  }
}
