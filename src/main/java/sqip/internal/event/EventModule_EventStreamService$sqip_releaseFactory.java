/*
 * Supplies the EventStreamService client to the graph. get fetches a Retrofit from its provider
 * and has EventModule create the interface from it; checkNotNull throws if the module returns
 * null. Nothing is cached here, so each get makes a new client from whatever Retrofit the provider
 * returns.
 */
package sqip.internal.event;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_EventStreamService$sqip_releaseFactory implements Factory<EventStreamService> {
  private final Provider<Retrofit> retrofitProvider;

  public EventModule_EventStreamService$sqip_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventStreamService get() {
    return provideInstance(retrofitProvider);
  }

  public static EventStreamService provideInstance(
      Provider<Retrofit> retrofitProvider) {
    return proxyEventStreamService$sqip_release(retrofitProvider.get());
  }

  public static EventModule_EventStreamService$sqip_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EventModule_EventStreamService$sqip_releaseFactory(retrofitProvider);
  }

  /**
   * Creates the client from a Retrofit already in hand, with the same null check that get applies.
   */
  public static EventStreamService proxyEventStreamService$sqip_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        EventModule.eventStreamService$sqip_release(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
