package sqip.internal.event

import android.content.res.Resources
import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutorService
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType
import okhttp3.RequestBody
import sqip.internal.ApkInfo

/** Logs the steps of a flow to the events server. */
internal interface EventLogger {
  fun log(event: IapEvent)

  /** Names of the theme attributes that the host customised, sent with every later event. */
  fun updateCustomThemeAttributes(customThemeAttributes: String)

  fun onSaveInstanceState(outState: Bundle)

  fun onRestoreInstanceState(savedInstanceState: Bundle)

  @Singleton
  class Real @Inject constructor(
    private val eventStreamService: EventStreamService,
    private val executor: ExecutorService,
    private val jsonAdapter: JsonAdapter<IapEventJsonData>,
    private val resources: Resources,
    private val apkInfo: ApkInfo,
    private val locale: Locale,
    private val deviceId: String
  ) : EventLogger {
    private var customThemeAttributes = ""

    /** Serializes the event now and uploads it on the executor; a failed upload is dropped. */
    override fun log(event: IapEvent) {
      val json = jsonAdapter.toJson(
        IapEventJsonData(
          event.javaClass.simpleName,
          event,
          deviceId,
          locale.toLanguageTag(),
          apkInfo.packageName,
          apkInfo.versionName,
          resources.configuration.orientation,
          customThemeAttributes
        )
      )
      executor.execute {
        try {
          eventStreamService.logEvent(RequestBody.create(JSON, json)).execute().body()?.close()
        } catch (e: IOException) {
          // Events are best effort: the flow goes on without them.
        }
      }
    }

    override fun updateCustomThemeAttributes(customThemeAttributes: String) {
      this.customThemeAttributes = customThemeAttributes
    }

    override fun onSaveInstanceState(outState: Bundle) {
      outState.putString(CUSTOM_THEME_ATTRIBUTES_KEY, customThemeAttributes)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
      customThemeAttributes =
        savedInstanceState.getString(CUSTOM_THEME_ATTRIBUTES_KEY, customThemeAttributes)
    }

    companion object {
      private const val CUSTOM_THEME_ATTRIBUTES_KEY = "CUSTOM_THEME_ATTRIBUTES_KEY"
      private val JSON = MediaType.parse("application/json; charset=utf-8")
    }
  }
}
