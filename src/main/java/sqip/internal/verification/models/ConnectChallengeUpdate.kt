/*
 * Pairs a challenge type with its NuData verification.
 */
package sqip.internal.verification.models

import sqip.internal.verification.NuDataVerification

internal data class ConnectChallengeUpdate(
  val type: ConnectChallengeType,
  val nudata_verification: NuDataVerification
)
