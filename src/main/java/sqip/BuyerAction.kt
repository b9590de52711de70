package sqip

/**
 * An action to perform on the card.
 */
sealed class BuyerAction {
  /**
   * Charges the source for the specified amount.
   */
  data class Charge(val money: Money) : BuyerAction()

  // `Store` carries no data, so if it implemented value equality every instance would be equal.
  // Make sure that `Store` only has instance equality.

  /**
   * Stores the source as a card on file.
   */
  class Store : BuyerAction() {
    override fun equals(other: Any?): Boolean = (this === other)
    /**
     * Identity hash matches identity equality, so two Store instances are never treated as the
     * same key.
     */
    override fun hashCode(): Int = System.identityHashCode(this)
  }
}
