/*
 * Carries the client id, universal token, payment source, verification details and an optional
 * device profile for creating a verification.
 */
package sqip.internal.verification.create

import sqip.internal.nonce.DeviceInfoRequest
import sqip.internal.verification.EntityToken
import sqip.internal.verification.models.VerificationDetails

internal data class CreateVerificationRequest(
  val client_id: String,
  val universal_token: EntityToken.UnitToken,
  val payment_source: String,
  val verification_details: VerificationDetails,
  val device_profile: DeviceInfoRequest?
)
