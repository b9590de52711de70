package sqip.internal.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import dagger.Module
import dagger.Provides
import sqip.internal.HttpModule

@Module
internal object EventModule {
  /** The same client and Moshi as the payment Retrofit, pointed at the events URL. */
  @JvmStatic
  @Provides
  @Singleton
  fun retrofit(okHttpClient: OkHttpClient, moshi: Moshi, eventsUrl: String): Retrofit =
    HttpModule.retrofit(okHttpClient, moshi, eventsUrl)

  @JvmStatic
  @Provides
  @Singleton
  internal fun eventStreamService(retrofit: Retrofit): EventStreamService =
    retrofit.create(EventStreamService::class.java)

  /** One thread, so events are uploaded in the order they were logged. */
  @JvmStatic
  @Provides
  @Singleton
  fun eventsUploadExecutor(): ExecutorService = Executors.newSingleThreadExecutor()

  @JvmStatic
  @Provides
  @Singleton
  internal fun eventJsonAdapter(moshi: Moshi): JsonAdapter<IapEventJsonData> =
    moshi.adapter(IapEventJsonData::class.java)
}
