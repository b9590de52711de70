/*
 * Supplies BuyerVerificationController instances from four providers: request handler,
 * verification service, event logger and resources. get resolves all four providers and calls the
 * constructor on every call, so any reuse of a controller depends on the caller wrapping this
 * factory, as the component does with DoubleCheck. The static methods allow building either from
 * providers or from ready values.
 */
package sqip.internal.verification;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

import sqip.internal.event.EventLogger;
import sqip.internal.verification.service.VerificationService;

public final class BuyerVerificationController_Factory implements Factory<BuyerVerificationController> {
  private final Provider<BuyerVerificationRequestHandler> buyerVerificationRequestHandlerProvider;

  private final Provider<VerificationService> verificationServiceProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<Resources> resourcesProvider;

  public BuyerVerificationController_Factory(
      Provider<BuyerVerificationRequestHandler> buyerVerificationRequestHandlerProvider,
      Provider<VerificationService> verificationServiceProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    this.buyerVerificationRequestHandlerProvider = buyerVerificationRequestHandlerProvider;
    this.verificationServiceProvider = verificationServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BuyerVerificationController get() {
    // Delegates to the static path so provider-based and direct construction share one code path.
    return provideInstance(
        buyerVerificationRequestHandlerProvider,
        verificationServiceProvider,
        eventLoggerProvider,
        resourcesProvider);
  }

  public static BuyerVerificationController provideInstance(
      Provider<BuyerVerificationRequestHandler> buyerVerificationRequestHandlerProvider,
      Provider<VerificationService> verificationServiceProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    // Providers are resolved in constructor-argument order: handler, service, logger, resources.
    // Whether each get yields a fresh or shared object depends on the provider passed in.
    return new BuyerVerificationController(
        buyerVerificationRequestHandlerProvider.get(),
        verificationServiceProvider.get(),
        eventLoggerProvider.get(),
        resourcesProvider.get());
  }

  public static BuyerVerificationController_Factory create(
      Provider<BuyerVerificationRequestHandler> buyerVerificationRequestHandlerProvider,
      Provider<VerificationService> verificationServiceProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    return new BuyerVerificationController_Factory(
        buyerVerificationRequestHandlerProvider,
        verificationServiceProvider,
        eventLoggerProvider,
        resourcesProvider);
  }

  /**
   * Builds a controller from ready values, bypassing the providers entirely.
   */
  public static BuyerVerificationController newBuyerVerificationController(
      BuyerVerificationRequestHandler buyerVerificationRequestHandler,
      VerificationService verificationService,
      EventLogger eventLogger,
      Resources resources) {
    return new BuyerVerificationController(
        buyerVerificationRequestHandler, verificationService, eventLogger, resources);
  }
}
