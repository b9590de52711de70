/*
 * Supplies an UpdateVerificationService by taking the Retrofit from its provider and handing it to
 * BuyerVerificationModule.updateVerificationService. A null result is rejected, and each get
 * repeats the module call.
 */
package sqip.internal.verification;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.update.UpdateVerificationService;

public final class BuyerVerificationModule_UpdateVerificationServiceFactory implements Factory<UpdateVerificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_UpdateVerificationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateVerificationService get() {
    // Resolves the Retrofit provider on every call. In the component that provider is cached, so
    // the same Retrofit is reused.
    return provideInstance(retrofitProvider);
  }

  public static UpdateVerificationService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyUpdateVerificationService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_UpdateVerificationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_UpdateVerificationServiceFactory(retrofitProvider);
  }

  public static UpdateVerificationService proxyUpdateVerificationService(Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(
        BuyerVerificationModule.updateVerificationService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
