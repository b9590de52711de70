/*
 * Supplies a SquareTruststore built for the Application from applicationProvider via
 * HttpModule.squareTruststore; checkNotNull throws a NullPointerException with the given message
 * on null.
 */
package sqip.internal;

import android.app.Application;

import com.squareup.common.truststore.SquareTruststore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_SquareTruststoreFactory implements Factory<SquareTruststore> {
  private final Provider<Application> applicationProvider;

  public HttpModule_SquareTruststoreFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SquareTruststore get() {
    return provideInstance(applicationProvider);
  }

  /**
   * This factory keeps no instance, so each call constructs a new truststore for the Application
   * it is given.
   */
  public static SquareTruststore provideInstance(
      Provider<Application> applicationProvider) {
    return proxySquareTruststore(applicationProvider.get());
  }

  public static HttpModule_SquareTruststoreFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_SquareTruststoreFactory(applicationProvider);
  }

  public static SquareTruststore proxySquareTruststore(Application application) {
    return Preconditions.checkNotNull(
        HttpModule.squareTruststore(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
