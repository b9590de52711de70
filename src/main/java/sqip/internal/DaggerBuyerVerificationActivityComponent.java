/*
 * Builds the object graph that ends in a BuyerVerificationController, wiring the HTTP,
 * verification, device-info and event-logging dependencies through providers. initialize creates
 * each provider once, in dependency order, so every later factory receives providers that are
 * already assigned. Most providers are wrapped in DoubleCheck, which creates the value on the
 * first get and then returns that same value for the life of this component instance. Calling
 * buyerVerificationActivityController pulls the controller, which pulls the request handler,
 * verification service, event logger and resources. Those in turn share one OkHttpClient and one
 * Moshi, used by two Retrofit instances for the payment and events URLs.
 */
package sqip.internal;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.squareup.common.truststore.SquareTruststore;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import sqip.internal.event.EventLogger;
import sqip.internal.event.EventLogger_Real_Factory;
import sqip.internal.event.EventModule;
import sqip.internal.event.EventModule_EventJsonAdapter$sqip_releaseFactory;
import sqip.internal.event.EventModule_EventStreamService$sqip_releaseFactory;
import sqip.internal.event.EventModule_EventsUploadExecutorFactory;
import sqip.internal.event.EventModule_RetrofitFactory;
import sqip.internal.event.EventStreamService;
import sqip.internal.event.IapEventJsonData;
import sqip.internal.verification.BuyerVerificationController;
import sqip.internal.verification.BuyerVerificationController_Factory;
import sqip.internal.verification.BuyerVerificationModule;
import sqip.internal.verification.BuyerVerificationModule_CreateVerificationServiceFactory;
import sqip.internal.verification.BuyerVerificationModule_UpdateVerificationServiceFactory;
import sqip.internal.verification.BuyerVerificationModule_VerificationErrorConverterFactory;
import sqip.internal.verification.BuyerVerificationModule_VerificationServiceFactory;
import sqip.internal.verification.BuyerVerificationRequestHandler;
import sqip.internal.verification.BuyerVerificationRequestHandler_Real_Factory;
import sqip.internal.verification.ConnectErrorResponse;
import sqip.internal.verification.create.CreateVerificationService;
import sqip.internal.verification.service.VerificationService;
import sqip.internal.verification.update.UpdateVerificationService;

public final class DaggerBuyerVerificationActivityComponent implements BuyerVerificationActivityComponent {
  /**
   * Fields wrapped by DoubleCheck hand back one shared value per component. The bare factory
   * fields (locale, headers interceptor, network monitor, resources, device info, APK info) call
   * their factory again on every get.
   */
  private Provider<SquareTruststore> squareTruststoreProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<String> squareDeviceIdProvider;
  private HttpModule_ProvideLocaleFactory provideLocaleProvider;
  private SquareHeadersInterceptor_Factory squareHeadersInterceptorProvider;
  private Provider<OkHttpClient> okHttpClient$sqip_releaseProvider;
  private Provider<Moshi> moshiProvider;
  private Provider<String> paymentUrlProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider;
  private Provider<CreateVerificationService> createVerificationServiceProvider;
  private Provider<UpdateVerificationService> updateVerificationServiceProvider;
  private Provider<ConnectivityManager> connectivityManagerProvider;
  private NetworkMonitor_Factory networkMonitorProvider;
  private AndroidModule_ResourcesFactory resourcesProvider;
  private Provider<String> installerPackageNameProvider;
  private DeviceInfo_Factory deviceInfoProvider;
  /**
   * Holds the request handler implementation, and realProvider2 holds the event logger
   * implementation. Both are cast to their interface types when the controller provider is built.
   */
  private Provider<BuyerVerificationRequestHandler.Real> realProvider;
  private Provider<VerificationService> verificationServiceProvider;
  private Provider<String> eventsUrlProvider;
  private Provider<Retrofit> eventsRetrofitProvider;
  private Provider<EventStreamService> eventStreamService$sqip_releaseProvider;
  private Provider<ExecutorService> eventsUploadExecutorProvider;
  private Provider<JsonAdapter<IapEventJsonData>> eventJsonAdapter$sqip_releaseProvider;
  private ApkInfo_Factory apkInfoProvider;
  private Provider<EventLogger.Real> realProvider2;
  private Provider<BuyerVerificationController> buyerVerificationControllerProvider;

  /**
   * Reachable only through Builder.build. All wiring is finished in initialize before the instance
   * is returned.
   */
  private DaggerBuyerVerificationActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same result as builder().build(), because the builder carries no modules or other state.
   */
  public static BuyerVerificationActivityComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The truststore, shared preferences, locale, connectivity manager, resources, installer name,
    // device info and APK info all start from the application supplied by
    // AndroidModule_ApplicationFactory.
    this.squareTruststoreProvider =
        DoubleCheck.provider(
            (Provider)
                HttpModule_SquareTruststoreFactory.create(
                    (Provider) AndroidModule_ApplicationFactory.create()));
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            (Provider)
                HttpModule_SharedPreferencesFactory.create(
                    (Provider) AndroidModule_ApplicationFactory.create()));
    // Must follow the shared-preferences assignment it reads. It is cached so the headers
    // interceptor, device info and event logger all see one device id string.
    this.squareDeviceIdProvider =
        DoubleCheck.provider(
            (Provider) HttpModule_SquareDeviceIdFactory.create(sharedPreferencesProvider));
    this.provideLocaleProvider =
        HttpModule_ProvideLocaleFactory.create(
            (Provider) AndroidModule_ApplicationFactory.create());
    // The headers interceptor takes the cached device id and the uncached locale provider.
    this.squareHeadersInterceptorProvider =
        SquareHeadersInterceptor_Factory.create(
            squareDeviceIdProvider, (Provider) provideLocaleProvider);
    // This single cached client feeds both the payment Retrofit and the events Retrofit, so both
    // share its truststore, Square headers and gzip interceptors.
    this.okHttpClient$sqip_releaseProvider =
        DoubleCheck.provider(
            (Provider)
                HttpModule_OkHttpClient$sqip_releaseFactory.create(
                    squareTruststoreProvider,
                    (Provider) squareHeadersInterceptorProvider,
                    (Provider) GzipRequestInterceptor_Factory.create()));
    // One Moshi instance is shared by both Retrofit builds and by the event JSON adapter.
    this.moshiProvider = DoubleCheck.provider((Provider) HttpModule_MoshiFactory.create());
    this.paymentUrlProvider = DoubleCheck.provider((Provider) UrlModule_PaymentUrlFactory.create());
    // This Retrofit is built against the payment URL. The error converter and the create and
    // update services below all take it, so they share one Retrofit.
    this.retrofitProvider =
        DoubleCheck.provider(
            (Provider)
                HttpModule_RetrofitFactory.create(
                    okHttpClient$sqip_releaseProvider, moshiProvider, paymentUrlProvider));
    this.verificationErrorConverterProvider =
        DoubleCheck.provider(
            BuyerVerificationModule_VerificationErrorConverterFactory.create(retrofitProvider));
    this.createVerificationServiceProvider =
        DoubleCheck.provider(
            BuyerVerificationModule_CreateVerificationServiceFactory.create(retrofitProvider));
    this.updateVerificationServiceProvider =
        DoubleCheck.provider(
            BuyerVerificationModule_UpdateVerificationServiceFactory.create(retrofitProvider));
    this.connectivityManagerProvider =
        DoubleCheck.provider(
            (Provider)
                HttpModule_ConnectivityManagerFactory.create(
                    (Provider) AndroidModule_ApplicationFactory.create()));
    // The network monitor is not cached, so each get asks its factory again with the cached
    // connectivity manager.
    this.networkMonitorProvider = NetworkMonitor_Factory.create(connectivityManagerProvider);
    this.resourcesProvider =
        AndroidModule_ResourcesFactory.create(
            (Provider) AndroidModule_ApplicationFactory.create());
    this.installerPackageNameProvider =
        DoubleCheck.provider(
            (Provider)
                HttpModule_InstallerPackageNameFactory.create(
                    (Provider) AndroidModule_ApplicationFactory.create()));
    this.deviceInfoProvider =
        DeviceInfo_Factory.create(
            installerPackageNameProvider,
            (Provider) provideLocaleProvider,
            (Provider) AndroidModule_ApplicationFactory.create(),
            squareDeviceIdProvider);
    // Cached, so the six dependency providers are resolved only when the first handler is created,
    // and later gets reuse that handler.
    this.realProvider =
        DoubleCheck.provider(
            BuyerVerificationRequestHandler_Real_Factory.create(
                verificationErrorConverterProvider,
                createVerificationServiceProvider,
                updateVerificationServiceProvider,
                (Provider) networkMonitorProvider,
                (Provider) resourcesProvider,
                (Provider) deviceInfoProvider));
    // Takes no inputs, so it can be placed anywhere in the sequence.
    this.verificationServiceProvider =
        DoubleCheck.provider(BuyerVerificationModule_VerificationServiceFactory.create());
    this.eventsUrlProvider = DoubleCheck.provider((Provider) UrlModule_EventsUrlFactory.create());
    // A second Retrofit that reuses the same client and Moshi but targets the events URL. It is
    // kept in its own field so the verification services never get the events base URL.
    this.eventsRetrofitProvider =
        DoubleCheck.provider(
            (Provider)
                EventModule_RetrofitFactory.create(
                    okHttpClient$sqip_releaseProvider, moshiProvider, eventsUrlProvider));
    this.eventStreamService$sqip_releaseProvider =
        DoubleCheck.provider(
            (Provider) EventModule_EventStreamService$sqip_releaseFactory.create(eventsRetrofitProvider));
    // Cached, so all event uploads from this component go through one executor.
    this.eventsUploadExecutorProvider =
        DoubleCheck.provider((Provider) EventModule_EventsUploadExecutorFactory.create());
    this.eventJsonAdapter$sqip_releaseProvider =
        DoubleCheck.provider(
            (Provider) EventModule_EventJsonAdapter$sqip_releaseFactory.create(moshiProvider));
    this.apkInfoProvider =
        ApkInfo_Factory.create((Provider) AndroidModule_ApplicationFactory.create());
    // The event logger combines the events service, upload executor, JSON adapter, resources, APK
    // info, locale and device id. It is cached as one instance.
    this.realProvider2 =
        DoubleCheck.provider(
            (Provider)
                EventLogger_Real_Factory.create(
                    eventStreamService$sqip_releaseProvider,
                    eventsUploadExecutorProvider,
                    eventJsonAdapter$sqip_releaseProvider,
                    (Provider) resourcesProvider,
                    (Provider) apkInfoProvider,
                    (Provider) provideLocaleProvider,
                    squareDeviceIdProvider));
    // The double cast through raw Provider turns Provider<Real> into the interface-typed provider
    // the factory wants, since Java generics are invariant. That unchecked cast is why initialize
    // suppresses warnings.
    this.buyerVerificationControllerProvider =
        DoubleCheck.provider(
            BuyerVerificationController_Factory.create(
                (Provider<BuyerVerificationRequestHandler>) (Provider) realProvider,
                verificationServiceProvider,
                (Provider<EventLogger>) (Provider) realProvider2,
                (Provider) resourcesProvider));
  }

  @Override
  public BuyerVerificationController buyerVerificationActivityController() {
    // Because of DoubleCheck, repeated calls on one component return the same controller. A second
    // component from create builds its own separate graph.
    return buyerVerificationControllerProvider.get();
  }

  /**
   * Carries no state, so build always produces the same wiring whichever module setters were
   * called.
   */
  public static final class Builder {
    private Builder() {}

    public BuyerVerificationActivityComponent build() {
      return new DaggerBuyerVerificationActivityComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder eventModule(EventModule eventModule) {
      // Throws NullPointerException for a null module; otherwise the argument is discarded and the
      // builder is returned for chaining.
      Preconditions.checkNotNull(eventModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder httpModule(HttpModule httpModule) {
      Preconditions.checkNotNull(httpModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder buyerVerificationModule(BuyerVerificationModule buyerVerificationModule) {
      Preconditions.checkNotNull(buyerVerificationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder androidModule(AndroidModule androidModule) {
      Preconditions.checkNotNull(androidModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder urlModule(UrlModule urlModule) {
      Preconditions.checkNotNull(urlModule);
      return this;
    }
  }
}
