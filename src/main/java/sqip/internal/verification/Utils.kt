/*
 * Converts public verification inputs into internal request types, and inspects the challenge
 * lists returned with a verification response.
 */
package sqip.internal.verification

import sqip.BuyerAction
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.verification.models.ConnectChallengeStatus
import sqip.internal.verification.models.ConnectChallengeType
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.models.VerificationDetails

/**
 * The when has a single branch, so every identifier handled is a location token whose id becomes
 * the unit token.
 */
internal fun SquareIdentifier.convertToUniversalToken(): EntityToken.UnitToken {
  return when (this) {
    is SquareIdentifier.LocationToken -> EntityToken.UnitToken(tokenId)
  }
}

internal fun VerificationParameters.convertToDetails(): VerificationDetails {
  val billingContact = contact

  // Store carries no amount, so money is null. The intent is passed as the enum's name string.
  return when (val action = this.action) {
    is BuyerAction.Store ->
      VerificationDetails(billingContact, null, VerificationDetails.Intent.STORE.name)
    is BuyerAction.Charge ->
      VerificationDetails(billingContact, action.money, VerificationDetails.Intent.CHARGE.name)
  }
}

/**
 * A challenge counts as incomplete when it is pending and of a known type.
 */
internal fun List<VerificationChallenge>.containsIncompleteChallenge(): Boolean {
  return this.any { it.status == ConnectChallengeStatus.PENDING && it.type != ConnectChallengeType.UNKNOWN_CHALLENGE_TYPE }
}

/**
 * Throws NoSuchElementException when nothing matches, so callers should check
 * containsIncompleteChallenge first.
 */
internal fun List<VerificationChallenge>.findFirstIncompleteChallenge(): VerificationChallenge {
  return this.first { it.status == ConnectChallengeStatus.PENDING && it.type != ConnectChallengeType.UNKNOWN_CHALLENGE_TYPE }
}

/**
 * Counts by the nested NuData status, not the challenge's own status.
 */
internal fun List<VerificationChallenge>.countCompletedChallenges(): Int {
  return this.count { it.nudata_verification.status == NuDataVerificationStatus.COMPLETED }
}
