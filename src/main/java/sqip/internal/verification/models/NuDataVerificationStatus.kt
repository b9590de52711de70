/*
 * Lists NuData verification states, and each constant's status string matches its own name
 * exactly.
 */
package sqip.internal.verification.models

internal enum class NuDataVerificationStatus(val status: String) {
  UNKNOWN_NUDATA_VERIFICATION_STATUS("UNKNOWN_NUDATA_VERIFICATION_STATUS"),
  CANCELED("CANCELED"),
  CREATED("CREATED"),
  PENDING("PENDING"),
  CHALLENGED("CHALLENGED"),
  FAILED("FAILED"),
  COMPLETED("COMPLETED")
}
