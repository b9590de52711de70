/*
 * Supplies the Moshi adapter for IapEventJsonData to the graph. get fetches a Moshi from its
 * provider and calls EventModule's internal provider method under its $sqip_release name, which is
 * the name Kotlin gives an internal member when it is seen from Java. checkNotNull turns a null
 * result into an exception.
 */
package sqip.internal.event;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_EventJsonAdapter$sqip_releaseFactory implements Factory<JsonAdapter<IapEventJsonData>> {
  private final Provider<Moshi> moshiProvider;

  public EventModule_EventJsonAdapter$sqip_releaseFactory(
      Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<IapEventJsonData> get() {
    return provideInstance(moshiProvider);
  }

  public static JsonAdapter<IapEventJsonData> provideInstance(
      Provider<Moshi> moshiProvider) {
    return proxyEventJsonAdapter$sqip_release(moshiProvider.get());
  }

  public static EventModule_EventJsonAdapter$sqip_releaseFactory create(
      Provider<Moshi> moshiProvider) {
    return new EventModule_EventJsonAdapter$sqip_releaseFactory(moshiProvider);
  }

  /**
   * Builds the adapter from a Moshi already in hand, with the same null check that get applies.
   */
  public static JsonAdapter<IapEventJsonData> proxyEventJsonAdapter$sqip_release(Moshi moshi) {
    return Preconditions.checkNotNull(
        EventModule.eventJsonAdapter$sqip_release(moshi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
