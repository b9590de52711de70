/*
 * Carries a client id, a token and a list of challenge updates for one verification update.
 */
package sqip.internal.verification.update

import sqip.internal.verification.models.ConnectChallengeUpdate

internal data class UpdateVerificationRequest(
  val client_id: String,
  val token: String,
  val challenge_updates: List<ConnectChallengeUpdate>
)
