/*
 * Provides the SDK's networking objects to the dependency graph. From the Application it derives
 * the preferences, a per-install device id, the locale, the installer name, a truststore and the
 * connectivity manager. The truststore and two interceptors feed one OkHttpClient, which Retrofit
 * wraps together with Moshi and the injected paymentUrl. Singleton bindings are built once per
 * component; provideLocale is unscoped, so it is read afresh for each injection.
 */
package sqip.internal

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.support.v4.os.ConfigurationCompat
import com.squareup.common.truststore.SquareTruststore
import com.squareup.moshi.Moshi
import java.util.Locale
import java.util.UUID
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.Module
import dagger.Provides

@Module
internal object HttpModule {
  /**
   * Preference key for the stored device id; renaming it would make existing installs create a new
   * id.
   */
  private const val DEVICE_ID_KEY = "device_id"

  @JvmStatic
  @Provides
  @Singleton
  fun squareTruststore(application: Application) = SquareTruststore(application)

  @JvmStatic
  @Provides
  @Singleton
  fun sharedPreferences(application: Application): SharedPreferences =
    application.getSharedPreferences("sqip", Context.MODE_PRIVATE)

  /** One id per install: made on first use and kept in the preferences. */
  @JvmStatic
  @Provides
  @Singleton
  fun squareDeviceId(sharedPreferences: SharedPreferences): String =
    sharedPreferences.getString(DEVICE_ID_KEY, null)
      ?: UUID.randomUUID().toString().also {
        // apply() saves asynchronously while the new id is returned at once; @Singleton limits
        // this to one lookup per component.
        sharedPreferences.edit().putString(DEVICE_ID_KEY, it).apply()
      }

  @JvmStatic
  @Provides
  fun provideLocale(application: Application): Locale =
    ConfigurationCompat.getLocales(application.resources.configuration)[0]

  @JvmStatic
  @Provides
  @Singleton
  internal fun okHttpClient(
    squareTruststore: SquareTruststore,
    squareHeadersInterceptor: SquareHeadersInterceptor,
    gzipRequestInterceptor: GzipRequestInterceptor
  ): OkHttpClient = OkHttpClient.Builder()
    .sslSocketFactory(squareTruststore.sslSocketFactory, squareTruststore.trustManager)
    .addInterceptor(squareHeadersInterceptor)
    .addInterceptor(gzipRequestInterceptor)
    .build()

  @JvmStatic
  @Provides
  @Singleton
  fun moshi(): Moshi = Moshi.Builder().build()

  @JvmStatic
  @Provides
  @Singleton
  fun retrofit(okHttpClient: OkHttpClient, moshi: Moshi, paymentUrl: String): Retrofit =
    Retrofit.Builder()
      .baseUrl(paymentUrl)
      .client(okHttpClient)
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()

  @JvmStatic
  @Provides
  @Singleton
  fun connectivityManager(application: Application) =
    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  /** The store that installed the host app, or "" when it was installed otherwise. */
  @JvmStatic
  @Provides
  @Singleton
  fun installerPackageName(application: Application): String =
    application.packageManager.getInstallerPackageName(application.packageName).orEmpty()
}
