/*
 * Supplies the "sqip" private preferences of the Application from applicationProvider through
 * HttpModule.sharedPreferences. checkNotNull turns a null into a NullPointerException carrying the
 * given message.
 */
package sqip.internal;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public HttpModule_SharedPreferencesFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(applicationProvider);
  }

  /**
   * Each call resolves the Application anew and asks it for the preferences by name, which always
   * maps to the same named store, so the device id saved there persists across calls and launches.
   */
  public static SharedPreferences provideInstance(
      Provider<Application> applicationProvider) {
    return proxySharedPreferences(applicationProvider.get());
  }

  public static HttpModule_SharedPreferencesFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_SharedPreferencesFactory(applicationProvider);
  }

  public static SharedPreferences proxySharedPreferences(Application application) {
    return Preconditions.checkNotNull(
        HttpModule.sharedPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
