/*
 * Supplies the first locale of the Application's configuration through HttpModule.provideLocale.
 * Each get() reads that configuration anew, because neither this factory nor the module method
 * keeps the value.
 */
package sqip.internal;

import android.app.Application;

import java.util.Locale;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideLocaleFactory implements Factory<Locale> {
  private final Provider<Application> applicationProvider;

  public HttpModule_ProvideLocaleFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Locale get() {
    return provideInstance(applicationProvider);
  }

  public static Locale provideInstance(
      Provider<Application> applicationProvider) {
    return proxyProvideLocale(applicationProvider.get());
  }

  public static HttpModule_ProvideLocaleFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_ProvideLocaleFactory(applicationProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the given message if the module returns null.
   */
  public static Locale proxyProvideLocale(Application application) {
    return Preconditions.checkNotNull(
        HttpModule.provideLocale(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
