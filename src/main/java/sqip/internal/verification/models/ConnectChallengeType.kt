/*
 * Challenge kinds; LocalRulesTest shows that a pending UNKNOWN_CHALLENGE_TYPE challenge is not
 * counted as incomplete.
 */
package sqip.internal.verification.models

internal enum class ConnectChallengeType {
  UNKNOWN_CHALLENGE_TYPE,
  NUDATA_THREEDS
}
