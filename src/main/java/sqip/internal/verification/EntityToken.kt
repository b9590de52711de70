package sqip.internal.verification

internal sealed class EntityToken {
  /**
   * Every location token is converted into one of these.
   */
  data class UnitToken(val token: String) : EntityToken() {
    // Type tag carried in the serialized form; never read in code
    private val type = "UNIT"
  }
}
