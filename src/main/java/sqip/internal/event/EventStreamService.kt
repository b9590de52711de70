/*
 * Retrofit posts an already serialized body to v1/events, resolved against the events base URL,
 * and returns the raw response body.
 */
package sqip.internal.event

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The events server. */
internal interface EventStreamService {
  @POST("v1/events")
  fun logEvent(@Body event: RequestBody): Call<ResponseBody>
}
