/*
 * Supplies the per-install device id from HttpModule.squareDeviceId, which reads it from the
 * preferences or stores a new random UUID string there.
 */
package sqip.internal;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_SquareDeviceIdFactory implements Factory<String> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HttpModule_SquareDeviceIdFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public String get() {
    return provideInstance(sharedPreferencesProvider);
  }

  /**
   * apply() updates the in-memory preferences at once, so a second call returns the stored id
   * rather than making another, even before the write reaches disk.
   */
  public static String provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxySquareDeviceId(sharedPreferencesProvider.get());
  }

  public static HttpModule_SquareDeviceIdFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HttpModule_SquareDeviceIdFactory(sharedPreferencesProvider);
  }

  public static String proxySquareDeviceId(SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        HttpModule.squareDeviceId(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
