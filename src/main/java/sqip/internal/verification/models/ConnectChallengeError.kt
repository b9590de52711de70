/*
 * Describes one challenge error by its code, detail, field and category.
 */
package sqip.internal.verification.models

internal data class ConnectChallengeError(
  val code: ConnectErrorCodes,
  val detail: String,
  val field: String,
  val category: ConnectChallengeErrorCategory
)
