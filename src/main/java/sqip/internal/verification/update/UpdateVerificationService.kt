/*
 * Retrofit sends a PUT to v2/verifications/{token}, with the token encoded into the path and the
 * update request as the body, and reads the same response type as creation.
 */
package sqip.internal.verification.update

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import sqip.internal.verification.VerifyBuyerSuccessResponse

internal interface UpdateVerificationService {
  @PUT("v2/verifications/{token}")
  fun updateVerifyBuyerToken(
    @Path("token") token: String,
    @Body request: UpdateVerificationRequest
  ): Call<VerifyBuyerSuccessResponse>
}
