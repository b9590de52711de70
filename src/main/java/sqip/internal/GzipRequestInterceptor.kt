/*
 * Compresses outgoing request bodies as they are written and marks them with a gzip
 * Content-Encoding header.
 */
package sqip.internal

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.Okio

/** Gzips each request body that is not encoded yet. */
internal class GzipRequestInterceptor @Inject constructor() : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val body = request.body()
    // Requests without a body, and those already carrying a Content-Encoding, pass through
    // untouched, so a body is never compressed twice.
    if (body == null || request.header("Content-Encoding") != null) return chain.proceed(request)
    val gzipped = object : RequestBody() {
      override fun contentType(): MediaType? = body.contentType()

      // The compressed size is unknown until the body is written, so -1 tells OkHttp the length is
      // not known in advance.
      override fun contentLength() = -1L

      override fun writeTo(sink: BufferedSink) {
        // use closes the gzip stream, which writes its trailer; without the close the compressed
        // body would be cut short.
        Okio.buffer(GzipSink(sink)).use { body.writeTo(it) }
      }
    }
    return chain.proceed(
      request.newBuilder()
        .header("Content-Encoding", "gzip")
        .method(request.method(), gzipped)
        .build()
    )
  }
}
