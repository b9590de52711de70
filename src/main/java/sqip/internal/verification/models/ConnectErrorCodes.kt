package sqip.internal.verification.models

internal data class ConnectErrorCodes(
  val code: String,
  val detail: String,
  val field: String,
  val category: String
) {

  // Returns the matching known code, or null if the server sent an unknown one.
  fun codeAsEnum() = if (Code.values().map { it.name }.contains(code)) Code.valueOf(code) else null

  /**
   * Names must match the server's code strings exactly, because valueOf is case-sensitive and
   * unlisted codes yield null.
   */
  enum class Code {
    MISSING_REQUIRED_PARAMETER,
    NOT_AUTHORIZED,
    UNSUPPORTED_CLIENT_VERSION
  }
}
