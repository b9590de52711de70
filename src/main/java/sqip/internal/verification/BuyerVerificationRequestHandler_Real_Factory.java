/*
 * Supplies BuyerVerificationRequestHandler.Real from six providers: the error-body converter, the
 * create and update verification services, a network monitor, resources and device info. get
 * resolves every provider and calls the Real constructor on each call. The component therefore
 * wraps this factory in DoubleCheck to keep one handler. newReal skips the providers for callers
 * that already hold the six values.
 */
package sqip.internal.verification;

import android.content.res.Resources;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import dagger.internal.Factory;

import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;
import sqip.internal.verification.create.CreateVerificationService;
import sqip.internal.verification.update.UpdateVerificationService;

public final class BuyerVerificationRequestHandler_Real_Factory implements Factory<BuyerVerificationRequestHandler.Real> {
  /**
   * Produces the converter that reads error bodies as ConnectErrorResponse. In the component it
   * comes from the cached payment Retrofit.
   */
  private final Provider<Converter<ResponseBody, ConnectErrorResponse>>
      verificationErrorConverterProvider;

  private final Provider<CreateVerificationService> createVerificationServiceProvider;

  private final Provider<UpdateVerificationService> updateVerificationServiceProvider;

  /**
   * In the component this provider is not cached, so each get here asks the network monitor
   * factory again.
   */
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * In the component this provider is also uncached and built from the installer name, locale,
   * application and device id.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  public BuyerVerificationRequestHandler_Real_Factory(
      Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<CreateVerificationService> createVerificationServiceProvider,
      Provider<UpdateVerificationService> updateVerificationServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.verificationErrorConverterProvider = verificationErrorConverterProvider;
    this.createVerificationServiceProvider = createVerificationServiceProvider;
    this.updateVerificationServiceProvider = updateVerificationServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public BuyerVerificationRequestHandler.Real get() {
    // Delegates to the static path so provider-based and direct construction share one code path.
    return provideInstance(
        verificationErrorConverterProvider,
        createVerificationServiceProvider,
        updateVerificationServiceProvider,
        networkMonitorProvider,
        resourcesProvider,
        deviceInfoProvider);
  }

  public static BuyerVerificationRequestHandler.Real provideInstance(
      Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<CreateVerificationService> createVerificationServiceProvider,
      Provider<UpdateVerificationService> updateVerificationServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    // Providers are resolved in constructor-argument order. If any provider throws, no handler is
    // created and the exception reaches the caller of get.
    return new BuyerVerificationRequestHandler.Real(
        verificationErrorConverterProvider.get(),
        createVerificationServiceProvider.get(),
        updateVerificationServiceProvider.get(),
        networkMonitorProvider.get(),
        resourcesProvider.get(),
        deviceInfoProvider.get());
  }

  /**
   * Only stores the provider references, so nothing is resolved until get is called.
   */
  public static BuyerVerificationRequestHandler_Real_Factory create(
      Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<CreateVerificationService> createVerificationServiceProvider,
      Provider<UpdateVerificationService> updateVerificationServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new BuyerVerificationRequestHandler_Real_Factory(
        verificationErrorConverterProvider,
        createVerificationServiceProvider,
        updateVerificationServiceProvider,
        networkMonitorProvider,
        resourcesProvider,
        deviceInfoProvider);
  }

  /**
   * Takes ready values in the same order as the constructor, for callers that already hold the
   * dependencies.
   */
  public static BuyerVerificationRequestHandler.Real newReal(
      Converter<ResponseBody, ConnectErrorResponse> verificationErrorConverter,
      CreateVerificationService createVerificationService,
      UpdateVerificationService updateVerificationService,
      NetworkMonitor networkMonitor,
      Resources resources,
      DeviceInfo deviceInfo) {
    return new BuyerVerificationRequestHandler.Real(
        verificationErrorConverter,
        createVerificationService,
        updateVerificationService,
        networkMonitor,
        resources,
        deviceInfo);
  }
}
