package sqip.internal.event

/** One event as the events server receives it; the names are its JSON keys. */
internal data class IapEventJsonData(
  val event_name: String,
  /** The event itself, serialized by its runtime type. */
  val event_values: Any,
  val device_id: String,
  val locale: String,
  val app_package_name: String,
  val app_version_name: String,
  val orientation: Int,
  val custom_theme_attributes: String
)
