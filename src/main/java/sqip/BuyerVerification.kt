package sqip

import android.app.Activity
import android.content.Intent
import android.support.annotation.MainThread
import sqip.internal.verification.BuyerVerificationActivity

/** Prompts the buyer for verification. */
object BuyerVerification {
  /** The request code to use when starting the buyer verification activity for result. */
  const val DEFAULT_BUYER_VERIFICATION_REQUEST_CODE = 45071

  /**
   * Validates a buyer's identity.
   *
   * When this is called, the SDK displays an activity to the buyer to start the verification challenge.
   *
   * @param activity The activity requesting the buyer verification.
   * @param verificationParameters The parameters for the verification challenge.
   * @param requestCode The request code to use when starting the buyer verification activity for
   * result. The default is #DEFAULT_BUYER_VERIFICATION_REQUEST_CODE, but if the caller requires
   * multiple buyer verification requests, a distinct request code can be used for each request and
   * the requests distinguished in `onActivityResult`.
   */
  @JvmStatic
  @JvmOverloads
  @MainThread
  fun verify(
    activity: Activity,
    verificationParameters: VerificationParameters,
    requestCode: Int = DEFAULT_BUYER_VERIFICATION_REQUEST_CODE
  ) {
    // The result comes back in the caller's onActivityResult under requestCode. Pass that Intent
    // to handleActivityResult to get a BuyerVerificationResult.
    BuyerVerificationActivity.start(activity, verificationParameters, requestCode)
  }

  /**
   * Handles the [Activity.onActivityResult] call for the activity that was started by
   * [verify].
   *
   * @param callback The callback to send the resulting [BuyerVerificationResult].
   */
  @JvmStatic
  @MainThread
  fun handleActivityResult(
    data: Intent?,
    callback: Callback<BuyerVerificationResult>
  ) {
    // Takes the Intent from onActivityResult as is, including null. The outcome goes to callback
    // rather than being returned.
    BuyerVerificationActivity.onActivityResult(data, callback)
  }
}
