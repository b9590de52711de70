/*
 * Supplies the installer package name of the Application from applicationProvider through
 * HttpModule.installerPackageName; each get() asks the package manager again.
 */
package sqip.internal;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_InstallerPackageNameFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  public HttpModule_InstallerPackageNameFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return provideInstance(applicationProvider);
  }

  public static String provideInstance(
      Provider<Application> applicationProvider) {
    return proxyInstallerPackageName(applicationProvider.get());
  }

  public static HttpModule_InstallerPackageNameFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_InstallerPackageNameFactory(applicationProvider);
  }

  /**
   * orEmpty in the module turns a missing installer into "", so checkNotNull passes even for an
   * app with no recorded installer.
   */
  public static String proxyInstallerPackageName(Application application) {
    return Preconditions.checkNotNull(
        HttpModule.installerPackageName(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
