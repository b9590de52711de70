/*
 * Supplies a CreateVerificationService by taking the Retrofit from its provider and handing it to
 * BuyerVerificationModule.createVerificationService. A null result is rejected, and each get
 * repeats the module call.
 */
package sqip.internal.verification;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.create.CreateVerificationService;

public final class BuyerVerificationModule_CreateVerificationServiceFactory implements Factory<CreateVerificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_CreateVerificationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateVerificationService get() {
    // Resolves the Retrofit provider on every call. In the component that provider is cached, so
    // the same Retrofit is reused.
    return provideInstance(retrofitProvider);
  }

  public static CreateVerificationService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyCreateVerificationService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_CreateVerificationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_CreateVerificationServiceFactory(retrofitProvider);
  }

  public static CreateVerificationService proxyCreateVerificationService(Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(
        BuyerVerificationModule.createVerificationService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
