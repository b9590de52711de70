/*
 * Assembles a DeviceInfoRequest from the injected device id, installer name and locale, plus Build
 * constants and display metrics.
 */
package sqip.internal

import android.app.Application
import android.os.Build
import java.util.Locale
import javax.inject.Inject
import sqip.internal.nonce.DeviceInfoRequest

/** Captures the device profile that goes with a verification request. */
internal class DeviceInfo @Inject constructor(
  private val installerPackageName: String,
  private val locale: Locale,
  private val application: Application,
  private val deviceId: String
) {
  fun captureDeviceInfo(): DeviceInfoRequest {
    // The metrics are read on each call rather than at construction, so the size matches the
    // display configuration at capture time.
    val metrics = application.resources.displayMetrics
    return DeviceInfoRequest(
      device_id = deviceId,
      manufacturer = Build.MANUFACTURER,
      model = Build.MODEL,
      os_version = Build.VERSION.RELEASE,
      sdk_int = Build.VERSION.SDK_INT,
      locale = locale.toLanguageTag(),
      screen_width = metrics.widthPixels,
      screen_height = metrics.heightPixels,
      app_package_name = application.packageName,
      installer_package_name = installerPackageName
    )
  }
}
