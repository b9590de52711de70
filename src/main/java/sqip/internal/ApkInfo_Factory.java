/*
 * Builds a new ApkInfo on each get(), fetching the Application from applicationProvider at that
 * moment, so the package name and version are read again each time; this factory caches nothing.
 */
package sqip.internal;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApkInfo_Factory implements Factory<ApkInfo> {
  private final Provider<Application> applicationProvider;

  public ApkInfo_Factory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApkInfo get() {
    return provideInstance(applicationProvider);
  }

  public static ApkInfo provideInstance(
      Provider<Application> applicationProvider) {
    return new ApkInfo(applicationProvider.get());
  }

  public static ApkInfo_Factory create(
      Provider<Application> applicationProvider) {
    return new ApkInfo_Factory(applicationProvider);
  }
}
