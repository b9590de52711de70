/*
 * Supplies the Application's Resources. Each get() asks applicationProvider for the Application
 * and passes it to AndroidModule.resources through proxyResources, whose checkNotNull throws a
 * NullPointerException with the given message on null.
 */
package sqip.internal;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ResourcesFactory implements Factory<Resources> {
  private final Provider<Application> applicationProvider;

  public AndroidModule_ResourcesFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return provideInstance(applicationProvider);
  }

  public static Resources provideInstance(
      Provider<Application> applicationProvider) {
    return proxyResources(applicationProvider.get());
  }

  public static AndroidModule_ResourcesFactory create(
      Provider<Application> applicationProvider) {
    return new AndroidModule_ResourcesFactory(applicationProvider);
  }

  /**
   * Callers that already hold an Application can call this directly and skip the provider; nothing
   * is cached, so each call reads application.resources again.
   */
  public static Resources proxyResources(Application application) {
    return Preconditions.checkNotNull(
        AndroidModule.resources(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
