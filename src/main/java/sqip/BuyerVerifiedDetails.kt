package sqip

/** What a successful buyer verification tells the host. */
interface BuyerVerifiedDetails {
  /** Whether the buyer had to solve a challenge. */
  val hasChallengedUser: Boolean

  /** An opaque token that proves that the buyer has been verified. */
  val verificationToken: String
}
