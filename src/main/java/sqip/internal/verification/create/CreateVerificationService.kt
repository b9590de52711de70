/*
 * Retrofit posts a create verification request to v2/verifications and parses the reply as a
 * VerifyBuyerSuccessResponse.
 */
package sqip.internal.verification.create

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import sqip.internal.verification.VerifyBuyerSuccessResponse

internal interface CreateVerificationService {
  @POST("v2/verifications")
  fun createVerifyBuyerToken(@Body request: CreateVerificationRequest): Call<VerifyBuyerSuccessResponse>
}
