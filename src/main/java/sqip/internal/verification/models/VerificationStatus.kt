/*
 * Lists verification states, and each status string equals its constant's name.
 */
package sqip.internal.verification.models

internal enum class VerificationStatus(val status: String) {
  UNKNOWN_VERIFICATION_STATUS("UNKNOWN_VERIFICATION_STATUS"),
  PENDING("PENDING"),
  CANCELED("CANCELED"),
  FAILED("FAILED"),
  COMPLETED("COMPLETED"),
}
