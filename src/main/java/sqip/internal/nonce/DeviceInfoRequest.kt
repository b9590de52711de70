package sqip.internal.nonce

/** The device profile sent with a verification request; the names are its JSON keys. */
internal data class DeviceInfoRequest(
  val device_id: String,
  val manufacturer: String,
  val model: String,
  val os_version: String,
  val sdk_int: Int,
  val locale: String,
  val screen_width: Int,
  val screen_height: Int,
  val app_package_name: String,
  val installer_package_name: String
)
