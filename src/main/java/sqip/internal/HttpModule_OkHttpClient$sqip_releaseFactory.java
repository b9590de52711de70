/*
 * Supplies the OkHttpClient that HttpModule.okHttpClient builds from a truststore, a header
 * interceptor and a gzip interceptor. get() reads all three providers and passes the values
 * through provideInstance to the proxy method. That method calls the module and throws a
 * NullPointerException with the given message if it returns null. Nothing is cached here, so each
 * get() builds a new client from freshly provided parts.
 */
package sqip.internal;

import com.squareup.common.truststore.SquareTruststore;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_OkHttpClient$sqip_releaseFactory implements Factory<OkHttpClient> {
  private final Provider<SquareTruststore> squareTruststoreProvider;

  private final Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider;

  private final Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider;

  /**
   * The three providers keep the module method's parameter order: truststore, header interceptor,
   * gzip interceptor.
   */
  public HttpModule_OkHttpClient$sqip_releaseFactory(
      Provider<SquareTruststore> squareTruststoreProvider,
      Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider) {
    this.squareTruststoreProvider = squareTruststoreProvider;
    this.squareHeadersInterceptorProvider = squareHeadersInterceptorProvider;
    this.gzipRequestInterceptorProvider = gzipRequestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(squareTruststoreProvider, squareHeadersInterceptorProvider, gzipRequestInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      Provider<SquareTruststore> squareTruststoreProvider,
      Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider) {
    // Providers are read in argument order, so the truststore is obtained before either
    // interceptor.
    return proxyOkHttpClient$sqip_release(squareTruststoreProvider.get(), squareHeadersInterceptorProvider.get(), gzipRequestInterceptorProvider.get());
  }

  public static HttpModule_OkHttpClient$sqip_releaseFactory create(
      Provider<SquareTruststore> squareTruststoreProvider,
      Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider) {
    return new HttpModule_OkHttpClient$sqip_releaseFactory(squareTruststoreProvider, squareHeadersInterceptorProvider, gzipRequestInterceptorProvider);
  }

  /**
   * Entry point for callers that already hold all three parts and need no providers.
   */
  public static OkHttpClient proxyOkHttpClient$sqip_release(SquareTruststore squareTruststore, SquareHeadersInterceptor squareHeadersInterceptor, GzipRequestInterceptor gzipRequestInterceptor) {
    return Preconditions.checkNotNull(
        HttpModule.okHttpClient$sqip_release(squareTruststore, squareHeadersInterceptor, gzipRequestInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
