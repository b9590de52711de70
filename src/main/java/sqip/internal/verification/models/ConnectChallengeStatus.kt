package sqip.internal.verification.models

/** A challenge is PENDING until it ends in one of the other states. */
internal enum class ConnectChallengeStatus {
  PENDING,
  COMPLETED,
  FAILED,
  CANCELED
}
