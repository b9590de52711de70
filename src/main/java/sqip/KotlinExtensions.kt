/*
 * Lets Kotlin callers handle a verification result with a lambda, wrapped in a Callback.
 */
package sqip

import android.content.Intent

fun BuyerVerification.handleActivityResult(
  data: Intent?,
  callback: (BuyerVerificationResult) -> Unit
) {
  // The object argument resolves to the member overload, so this does not recurse.
  handleActivityResult(data, object : Callback<BuyerVerificationResult> {
    override fun onResult(result: BuyerVerificationResult) {
      callback(result)
    }
  })
}
