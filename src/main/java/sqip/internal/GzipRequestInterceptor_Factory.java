/*
 * Supplies GzipRequestInterceptor through one shared, stateless factory instance; every get()
 * makes a new interceptor, since nothing is cached here.
 */
package sqip.internal;

import dagger.internal.Factory;

public final class GzipRequestInterceptor_Factory implements Factory<GzipRequestInterceptor> {
  private static final GzipRequestInterceptor_Factory INSTANCE = new GzipRequestInterceptor_Factory();

  @Override
  public GzipRequestInterceptor get() {
    return provideInstance();
  }

  public static GzipRequestInterceptor provideInstance() {
    return newGzipRequestInterceptor();
  }

  public static GzipRequestInterceptor_Factory create() {
    return INSTANCE;
  }

  public static GzipRequestInterceptor newGzipRequestInterceptor() {
    return new GzipRequestInterceptor();
  }
}
