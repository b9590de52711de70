/*
 * The events form a closed hierarchy, so EventLogger can wrap any of them in IapEventJsonData,
 * which uses the runtime class's simple name as event_name. Buyer verification steps and card
 * entry steps sit under separate sealed parents.
 */
package sqip.internal.event

/** The steps of a flow that are logged to the events server; each property is a value of its event. */
internal sealed class IapEvent {
  sealed class BuyerVerification : IapEvent() {
    /**
     * The server receives this event as BuyerVerificationStarted, the simple class name, so
     * renaming any of these classes changes what the server sees.
     */
    data class BuyerVerificationStarted(
      val action: String,
      val amount: Int,
      val currencyCode: String?,
      val locationId: String?,
      val missingFields: String
    ) : BuyerVerification()

    data class BuyerVerificationChallengePending(val completed: Int, val total: Int) :
      BuyerVerification()

    data class BuyerVerificationSuccess(val challenged: Boolean, val durationMs: Long) :
      BuyerVerification()

    data class BuyerVerificationError(val code: String, val message: String, val durationMs: Long) :
      BuyerVerification()

    data class BuyerVerificationCancel(val durationMs: Long) : BuyerVerification()

    data class NuDataChallengeCompleted(val status: String) : BuyerVerification()

    data class NuDataError(val code: String, val description: String) : BuyerVerification()

    data class NuDataAuthenticationRequestCompleted(val status: String) : BuyerVerification()
  }

  sealed class CardEntry : IapEvent() {
    object ConfigurationChange : CardEntry()
  }
}
