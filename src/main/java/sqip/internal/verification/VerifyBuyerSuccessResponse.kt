/*
 * Holds a successful verification response: its token, status, challenges and errors.
 */
package sqip.internal.verification

import sqip.internal.verification.models.ConnectErrorCodes
import sqip.internal.verification.models.VerificationStatus

internal data class VerifyBuyerSuccessResponse(
  val token: String,
  val status: VerificationStatus,
  val challenges: List<VerificationChallenge>,
  val errors: List<ConnectErrorCodes>
)
