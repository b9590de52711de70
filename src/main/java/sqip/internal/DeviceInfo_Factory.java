/*
 * Supplies a new DeviceInfo on each get(). It pulls the installer package name, locale,
 * Application and device id from their providers at that moment and passes them in the
 * constructor's order.
 */
package sqip.internal;

import android.app.Application;

import java.util.Locale;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
  private final Provider<String> installerPackageNameProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<String> deviceIdProvider;

  /**
   * Two of the four providers are Provider<String>, one for the installer package name and one for
   * the device id. Swapping them here or in create would still compile but would put each value in
   * the other's field.
   */
  public DeviceInfo_Factory(
      Provider<String> installerPackageNameProvider,
      Provider<Locale> localeProvider,
      Provider<Application> applicationProvider,
      Provider<String> deviceIdProvider) {
    this.installerPackageNameProvider = installerPackageNameProvider;
    this.localeProvider = localeProvider;
    this.applicationProvider = applicationProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideInstance(installerPackageNameProvider, localeProvider, applicationProvider, deviceIdProvider);
  }

  public static DeviceInfo provideInstance(
      Provider<String> installerPackageNameProvider,
      Provider<Locale> localeProvider,
      Provider<Application> applicationProvider,
      Provider<String> deviceIdProvider) {
    // Argument order must match DeviceInfo's constructor: installer name, locale, application,
    // then device id.
    return new DeviceInfo(installerPackageNameProvider.get(), localeProvider.get(), applicationProvider.get(), deviceIdProvider.get());
  }

  public static DeviceInfo_Factory create(
      Provider<String> installerPackageNameProvider,
      Provider<Locale> localeProvider,
      Provider<Application> applicationProvider,
      Provider<String> deviceIdProvider) {
    return new DeviceInfo_Factory(installerPackageNameProvider, localeProvider, applicationProvider, deviceIdProvider);
  }
}
