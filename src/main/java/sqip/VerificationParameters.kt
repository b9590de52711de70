package sqip

/**
 * Carries all the information that is required to verify a buyer.
 */
class VerificationParameters(
  /**
   * The payment source identification of a customer's card payment method that should be
   * verified.
   */
  val paymentSourceId: String,

  /**
   * You can specify two intents with this. One is to verify an amount from the source, thereby
   * ascertaining that the payment can be later charged. Another is to use this source as a
   * card-on-file. See [BuyerAction] for more in-depth information.
   */
  val action: BuyerAction,

  /**
   * The location token for the payment recipient's Square location.
   */
  val squareIdentifier: SquareIdentifier,

  /**
   * Information about the buyer to be verified.
   */
  val contact: Contact
)
