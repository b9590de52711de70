package sqip

/** Settings that the host app gives the SDK. */
object InAppPaymentsSdk {
  /** The host's application id; set it before [BuyerVerification.verify]. */
  lateinit var squareApplicationId: String
}
