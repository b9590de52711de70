/*
 * Builds a SquareHeadersInterceptor for the dependency graph from a device id provider and a
 * locale provider. create only stores the two providers, and each get asks both providers afresh
 * and calls the constructor, so this factory caches nothing and every get yields a new
 * interceptor.
 */
package sqip.internal;

import java.util.Locale;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SquareHeadersInterceptor_Factory implements Factory<SquareHeadersInterceptor> {
  private final Provider<String> deviceIdProvider;

  private final Provider<Locale> localeProvider;

  public SquareHeadersInterceptor_Factory(
      Provider<String> deviceIdProvider,
      Provider<Locale> localeProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public SquareHeadersInterceptor get() {
    return provideInstance(deviceIdProvider, localeProvider);
  }

  public static SquareHeadersInterceptor provideInstance(
      Provider<String> deviceIdProvider,
      Provider<Locale> localeProvider) {
    return new SquareHeadersInterceptor(deviceIdProvider.get(), localeProvider.get());
  }

  /**
   * Nothing is fetched here; the providers are first asked for values when get or provideInstance
   * runs.
   */
  public static SquareHeadersInterceptor_Factory create(
      Provider<String> deviceIdProvider,
      Provider<Locale> localeProvider) {
    return new SquareHeadersInterceptor_Factory(deviceIdProvider, localeProvider);
  }
}
