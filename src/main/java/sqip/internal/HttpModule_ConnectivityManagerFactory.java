/*
 * Supplies the Application's ConnectivityManager, taken from applicationProvider, through
 * HttpModule.connectivityManager. The factory keeps no instance, so each get() asks the module
 * again.
 */
package sqip.internal;

import android.app.Application;
import android.net.ConnectivityManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public HttpModule_ConnectivityManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(applicationProvider);
  }

  public static ConnectivityManager provideInstance(
      Provider<Application> applicationProvider) {
    return proxyConnectivityManager(applicationProvider.get());
  }

  public static HttpModule_ConnectivityManagerFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_ConnectivityManagerFactory(applicationProvider);
  }

  /**
   * The cast inside connectivityManager throws if the system service is missing or of another
   * type, so that failure surfaces before checkNotNull.
   */
  public static ConnectivityManager proxyConnectivityManager(Application application) {
    return Preconditions.checkNotNull(
        HttpModule.connectivityManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
