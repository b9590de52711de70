/*
 * Supplies the events base URL to the dependency graph through one shared, stateless instance;
 * each get calls UrlModule.eventsUrl again, and checkNotNull throws with the given message if that
 * returns null.
 */
package sqip.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlModule_EventsUrlFactory implements Factory<String> {
  private static final UrlModule_EventsUrlFactory INSTANCE = new UrlModule_EventsUrlFactory();

  @Override
  public String get() {
    return provideInstance();
  }

  public static String provideInstance() {
    return proxyEventsUrl();
  }

  public static UrlModule_EventsUrlFactory create() {
    return INSTANCE;
  }

  public static String proxyEventsUrl() {
    return Preconditions.checkNotNull(
        UrlModule.eventsUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
