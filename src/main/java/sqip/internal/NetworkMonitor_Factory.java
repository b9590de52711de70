/*
 * Supplies a new NetworkMonitor on each get(), fetching the ConnectivityManager from its provider
 * at that moment.
 */
package sqip.internal;

import android.net.ConnectivityManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkMonitor_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideInstance(connectivityManagerProvider);
  }

  public static NetworkMonitor provideInstance(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    // The monitor keeps the manager and checks the active network on every isConnected read, so
    // one built early still sees later connection changes.
    return new NetworkMonitor(connectivityManagerProvider.get());
  }

  public static NetworkMonitor_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkMonitor_Factory(connectivityManagerProvider);
  }
}
