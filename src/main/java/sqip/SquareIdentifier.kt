package sqip

/** Information about the payment recipient's Square location. */
sealed class SquareIdentifier {
  /**
   * @param tokenId The location token for the payment recipient's Square location.
   */
  data class LocationToken(val tokenId: String) : SquareIdentifier()
}
