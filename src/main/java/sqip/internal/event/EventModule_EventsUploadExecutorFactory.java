/*
 * Supplies the events upload executor through one shared, stateless instance. Each get calls
 * EventModule.eventsUploadExecutor again, and each such call makes a new single-thread executor,
 * so uploads keep their order only if the caller keeps and reuses one result.
 */
package sqip.internal.event;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_EventsUploadExecutorFactory implements Factory<ExecutorService> {
  private static final EventModule_EventsUploadExecutorFactory INSTANCE = new EventModule_EventsUploadExecutorFactory();

  @Override
  public ExecutorService get() {
    return provideInstance();
  }

  public static ExecutorService provideInstance() {
    return proxyEventsUploadExecutor();
  }

  public static EventModule_EventsUploadExecutorFactory create() {
    return INSTANCE;
  }

  public static ExecutorService proxyEventsUploadExecutor() {
    return Preconditions.checkNotNull(
        EventModule.eventsUploadExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
