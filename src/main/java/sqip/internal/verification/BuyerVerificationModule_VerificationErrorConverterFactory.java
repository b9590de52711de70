/*
 * Supplies a Converter that turns a response body into a ConnectErrorResponse. It takes the
 * Retrofit from its provider and hands it to BuyerVerificationModule.verificationErrorConverter,
 * and rejects a null result. Each get repeats the module call, so any sharing comes from the
 * caller wrapping this factory.
 */
package sqip.internal.verification;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyerVerificationModule_VerificationErrorConverterFactory implements Factory<Converter<ResponseBody, ConnectErrorResponse>> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_VerificationErrorConverterFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Converter<ResponseBody, ConnectErrorResponse> get() {
    // Resolves the Retrofit provider on every call. In the component it is the cached payment
    // Retrofit.
    return provideInstance(retrofitProvider);
  }

  public static Converter<ResponseBody, ConnectErrorResponse> provideInstance(
      Provider<Retrofit> retrofitProvider) {
    return proxyVerificationErrorConverter(retrofitProvider.get());
  }

  public static BuyerVerificationModule_VerificationErrorConverterFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_VerificationErrorConverterFactory(retrofitProvider);
  }

  public static Converter<ResponseBody, ConnectErrorResponse> proxyVerificationErrorConverter(
      Retrofit retrofit) {
    // A null converter from the module makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        BuyerVerificationModule.verificationErrorConverter(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
