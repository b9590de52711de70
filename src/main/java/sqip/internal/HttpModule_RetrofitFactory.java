/*
 * Supplies the Retrofit that HttpModule.retrofit builds from the OkHttpClient, Moshi and payment
 * URL providers. get() reads all three and hands them through provideInstance to proxyRetrofit,
 * which throws a NullPointerException with the given message on a null result.
 */
package sqip.internal;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * The payment URL is bound as a plain String and becomes the base against which every Retrofit
   * endpoint resolves.
   */
  private final Provider<String> paymentUrlProvider;

  public HttpModule_RetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> paymentUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.paymentUrlProvider = paymentUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(okHttpClientProvider, moshiProvider, paymentUrlProvider);
  }

  public static Retrofit provideInstance(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> paymentUrlProvider) {
    // Providers are read in argument order: client, Moshi, then URL. No Retrofit is kept between
    // calls.
    return proxyRetrofit(okHttpClientProvider.get(), moshiProvider.get(), paymentUrlProvider.get());
  }

  public static HttpModule_RetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> paymentUrlProvider) {
    return new HttpModule_RetrofitFactory(okHttpClientProvider, moshiProvider, paymentUrlProvider);
  }

  public static Retrofit proxyRetrofit(OkHttpClient okHttpClient, Moshi moshi, String paymentUrl) {
    return Preconditions.checkNotNull(
        HttpModule.retrofit(okHttpClient, moshi, paymentUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
