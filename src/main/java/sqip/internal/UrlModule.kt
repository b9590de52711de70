package sqip.internal

import dagger.Module
import dagger.Provides

/**
 * The servers' base URLs. The system properties `sqip.paymentUrl` and `sqip.eventsUrl` point them
 * elsewhere, such as at a server on this machine.
 */
@Module
internal object UrlModule {
  @JvmStatic
  @Provides
  fun paymentUrl(): String = System.getProperty("sqip.paymentUrl", "https://connect.squareup.com/")

  @JvmStatic
  @Provides
  fun eventsUrl(): String = System.getProperty("sqip.eventsUrl", "https://api.squareup.com/")
}
