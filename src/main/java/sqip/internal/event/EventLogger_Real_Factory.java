/*
 * Builds EventLogger.Real from seven providers, one for each constructor parameter. create and the
 * constructor only store the providers. get hands them to provideInstance, which calls each
 * provider's get in constructor order and passes the results to a new logger. The factory keeps no
 * instance of its own, so each get yields a new logger, and any sharing of one logger is left to
 * whoever holds the factory.
 */
package sqip.internal.event;

import android.content.res.Resources;

import com.squareup.moshi.JsonAdapter;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.internal.Factory;

import sqip.internal.ApkInfo;

public final class EventLogger_Real_Factory implements Factory<EventLogger.Real> {
  /**
   * Yields the Retrofit interface that posts each serialized event body.
   */
  private final Provider<EventStreamService> eventStreamServiceProvider;

  /**
   * Yields the executor on which the logger runs its uploads, away from the calling thread.
   */
  private final Provider<ExecutorService> executorProvider;

  /**
   * Yields the adapter that turns IapEventJsonData into the JSON text that is uploaded.
   */
  private final Provider<JsonAdapter<IapEventJsonData>> jsonAdapterProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ApkInfo> apkInfoProvider;

  private final Provider<Locale> localeProvider;

  /**
   * Yields the device id that the logger copies into every event it sends.
   */
  private final Provider<String> deviceIdProvider;

  public EventLogger_Real_Factory(
      Provider<EventStreamService> eventStreamServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<JsonAdapter<IapEventJsonData>> jsonAdapterProvider,
      Provider<Resources> resourcesProvider,
      Provider<ApkInfo> apkInfoProvider,
      Provider<Locale> localeProvider,
      Provider<String> deviceIdProvider) {
    this.eventStreamServiceProvider = eventStreamServiceProvider;
    this.executorProvider = executorProvider;
    this.jsonAdapterProvider = jsonAdapterProvider;
    this.resourcesProvider = resourcesProvider;
    this.apkInfoProvider = apkInfoProvider;
    this.localeProvider = localeProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public EventLogger.Real get() {
    return provideInstance(eventStreamServiceProvider, executorProvider, jsonAdapterProvider, resourcesProvider, apkInfoProvider, localeProvider, deviceIdProvider);
  }

  public static EventLogger.Real provideInstance(
      Provider<EventStreamService> eventStreamServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<JsonAdapter<IapEventJsonData>> jsonAdapterProvider,
      Provider<Resources> resourcesProvider,
      Provider<ApkInfo> apkInfoProvider,
      Provider<Locale> localeProvider,
      Provider<String> deviceIdProvider) {
    // The arguments are positional, so any reordering of Real's constructor parameters needs the
    // same reordering here.
    return new EventLogger.Real(eventStreamServiceProvider.get(), executorProvider.get(), jsonAdapterProvider.get(), resourcesProvider.get(), apkInfoProvider.get(), localeProvider.get(), deviceIdProvider.get());
  }

  public static EventLogger_Real_Factory create(
      Provider<EventStreamService> eventStreamServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<JsonAdapter<IapEventJsonData>> jsonAdapterProvider,
      Provider<Resources> resourcesProvider,
      Provider<ApkInfo> apkInfoProvider,
      Provider<Locale> localeProvider,
      Provider<String> deviceIdProvider) {
    return new EventLogger_Real_Factory(eventStreamServiceProvider, executorProvider, jsonAdapterProvider, resourcesProvider, apkInfoProvider, localeProvider, deviceIdProvider);
  }
}
