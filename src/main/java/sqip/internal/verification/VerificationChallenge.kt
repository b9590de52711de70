package sqip.internal.verification

import sqip.internal.verification.models.ConnectChallengeError
import sqip.internal.verification.models.ConnectChallengeStatus
import sqip.internal.verification.models.ConnectChallengeType

/**
 * A challenge returned with a verification response. A challenge that is pending and of a
 * known type still has to be completed.
 */
internal data class VerificationChallenge(
  val type: ConnectChallengeType,
  val status: ConnectChallengeStatus,
  val error: ConnectChallengeError,
  val nudata_verification: NuDataVerification
)
