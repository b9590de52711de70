package sqip.internal.verification

/** Where the flow stands; saved with the activity's state so that a recreated activity goes on. */
internal enum class BuyerVerificationState {
  INITIAL_STATE,
  STARTED_CREATE_VERIFICATION,
  FINISHED_CREATE_VERIFICATION,
  STARTED_UPDATE_VERIFICATION,
  FINISHED_UPDATE_VERIFICATION,
  COMPLETED_NUDATA,
  FAILED_NUDATA,
  FAILED_FLOW
}
