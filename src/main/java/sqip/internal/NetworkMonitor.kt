package sqip.internal

import android.net.ConnectivityManager
import javax.inject.Inject

/** Tells whether the device has a connected network. */
internal class NetworkMonitor @Inject constructor(
  private val connectivityManager: ConnectivityManager
) {
  val isConnected: Boolean
    get() = connectivityManager.activeNetworkInfo?.isConnected == true
}
