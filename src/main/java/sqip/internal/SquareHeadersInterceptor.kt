/*
 * Rewrites each outgoing OkHttp request so that it carries the locale as a language tag, the
 * device id and a user agent naming the Android release, then passes the new request down the
 * chain.
 */
package sqip.internal

import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers that identify this client to each request. */
internal class SquareHeadersInterceptor @Inject constructor(
  private val deviceId: String,
  private val locale: Locale
) : Interceptor {
  /**
   * header() replaces any value already set under these names instead of adding a second one.
   */
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
    chain.request().newBuilder()
      .header("Accept-Language", locale.toLanguageTag())
      .header("X-Device-Id", deviceId)
      .header("User-Agent", "sqip-buyer-verification Android/${android.os.Build.VERSION.RELEASE}")
      .build()
  )
}
