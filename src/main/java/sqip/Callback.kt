package sqip

/** Receives the result of an asynchronous call, such as [BuyerVerification.handleActivityResult]. */
interface Callback<T> {
  fun onResult(result: T)
}
