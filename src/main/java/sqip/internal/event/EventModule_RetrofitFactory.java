/*
 * Supplies the Retrofit used for events. get fetches the OkHttp client, the Moshi and the events
 * URL from their providers in that order and hands them to EventModule.retrofit, which builds them
 * through the same HttpModule setup as payments; checkNotNull throws with its message if the
 * result is null. This factory caches nothing itself.
 */
package sqip.internal.event;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Has to yield the events base URL; the payment URL is also a plain String, so the type alone
   * does not tell the two apart.
   */
  private final Provider<String> eventsUrlProvider;

  public EventModule_RetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> eventsUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.eventsUrlProvider = eventsUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(okHttpClientProvider, moshiProvider, eventsUrlProvider);
  }

  public static Retrofit provideInstance(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> eventsUrlProvider) {
    return proxyRetrofit(okHttpClientProvider.get(), moshiProvider.get(), eventsUrlProvider.get());
  }

  public static EventModule_RetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> eventsUrlProvider) {
    return new EventModule_RetrofitFactory(okHttpClientProvider, moshiProvider, eventsUrlProvider);
  }

  /**
   * Builds the events Retrofit from values already in hand, with the same null check that get
   * applies.
   */
  public static Retrofit proxyRetrofit(OkHttpClient okHttpClient, Moshi moshi, String eventsUrl) {
    return Preconditions.checkNotNull(
        EventModule.retrofit(okHttpClient, moshi, eventsUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
