package sqip

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sqip.internal.verification.BuyerVerificationActivity

/** Runs verification flows under Robolectric, as a host app and the system would. */
internal object Flows {
  const val APP_ID = "test-application-id"

  fun pointAt(url: String) {
    System.setProperty("sqip.paymentUrl", url)
    System.setProperty("sqip.eventsUrl", url)
    InAppPaymentsSdk.squareApplicationId = APP_ID
  }

  fun parameters(
    action: BuyerAction = BuyerAction.Charge(Money(100, Currency.USD)),
    paymentSourceId: String = "card-on-file"
  ) = VerificationParameters(
    paymentSourceId, action, SquareIdentifier.LocationToken("location"), Contact.Builder().build("Ada")
  )

  /** Gives the verification activity another theme, as a host that overrides its theme would. */
  fun setVerificationTheme(theme: Int) {
    val context = RuntimeEnvironment.getApplication()
    val component = ComponentName(context, BuyerVerificationActivity::class.java)
    val info = context.packageManager.getActivityInfo(component, 0).apply { this.theme = theme }
    shadowOf(context.packageManager).addOrUpdateActivity(info)
  }

  /**
   * Starts the verification from a host activity, runs [during] while the first request is still
   * out, then idles the main looper until the verification activity finishes; returns its result.
   */
  fun verify(
    parameters: VerificationParameters = parameters(),
    during: (ActivityController<BuyerVerificationActivity>) -> Unit = {}
  ): Intent? {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    BuyerVerification.verify(host, parameters)
    val request = shadowOf(host).nextStartedActivityForResult
    val verification = Robolectric.buildActivity(BuyerVerificationActivity::class.java, request.intent)
      .create().start().resume()
    during(verification)
    val deadline = System.currentTimeMillis() + 10_000
    while (!verification.get().isFinishing) {
      check(System.currentTimeMillis() < deadline) { "the verification did not finish" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(5)
    }
    return shadowOf(verification.get()).resultIntent
  }

  /** What handleActivityResult hands the host's callback, or null when it calls back nothing. */
  fun result(data: Intent?): BuyerVerificationResult? {
    var delivered: BuyerVerificationResult? = null
    BuyerVerification.handleActivityResult(data, object : Callback<BuyerVerificationResult> {
      override fun onResult(result: BuyerVerificationResult) {
        delivered = result
      }
    })
    return delivered
  }
}
