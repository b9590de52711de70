/*
 * Supplies a VerificationService from BuyerVerificationModule, which needs no inputs. Because the
 * factory holds no state, one shared instance of it is enough.
 */
package sqip.internal.verification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.service.VerificationService;

public final class BuyerVerificationModule_VerificationServiceFactory implements Factory<VerificationService> {
  /**
   * Created once when the class loads. create always returns this same factory object.
   */
  private static final BuyerVerificationModule_VerificationServiceFactory INSTANCE = new BuyerVerificationModule_VerificationServiceFactory();

  @Override
  public VerificationService get() {
    return provideInstance();
  }

  public static VerificationService provideInstance() {
    return proxyVerificationService();
  }

  public static BuyerVerificationModule_VerificationServiceFactory create() {
    return INSTANCE;
  }

  public static VerificationService proxyVerificationService() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        BuyerVerificationModule.verificationService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
