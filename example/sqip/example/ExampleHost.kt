/*
 * Runs one buyer verification end to end inside a Robolectric JUnit test, with every option read
 * through prop and flag. It starts the stub server, points both the payment and events URLs at it,
 * and fixes the challenge outcome and application id. Only after that does it call
 * BuyerVerification.verify from HostActivity. It then drives the launched
 * BuyerVerificationActivity by hand until that activity finishes and returns its result to the
 * host, whose onActivityResult reaches printResult. Last, it polls the server for a terminal
 * event, prints every event and stops the server.
 */
package sqip.example

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.nds.threeds.widget.ThreeDSWidget
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sqip.BuyerAction
import sqip.BuyerVerification
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Country
import sqip.Currency
import sqip.InAppPaymentsSdk
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.handleActivityResult
import sqip.internal.verification.BuyerVerificationActivity
import sqip.stub.VerificationServer
import sqip.verifybuyer.R

/**
 * An example host app, run with Robolectric as its Android host: it verifies one buyer against the
 * stand-in server of stubs/ and prints the result and the events that the events server received.
 * Its input comes from system properties; see the README.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
  /** A plain host activity: it hands its activity result to the library. */
  class HostActivity : Activity() {
    /**
     * requestCode and resultCode are ignored; only the data intent goes to handleActivityResult,
     * which calls back with the result that printResult writes out.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      BuyerVerification.handleActivityResult(data) { result -> printResult(result) }
    }
  }

  @Test
  fun run() {
    val appId = prop("appId", "example-application-id")
    // serverAppId defaults to appId, so the server gets the same id as the SDK unless that
    // property is set to another value.
    val server = VerificationServer(prop("serverAppId", appId), flag("challenge"))
    val url = server.start()
    System.setProperty("sqip.paymentUrl", url)
    System.setProperty("sqip.eventsUrl", url)
    // passChallenge defaults to true, so the widget passes unless the property holds something
    // other than "true".
    ThreeDSWidget.setOutcome(if (flag("passChallenge", true)) ThreeDSWidget.Outcome.PASSED else ThreeDSWidget.Outcome.FAILED)
    InAppPaymentsSdk.squareApplicationId = appId
    val context = RuntimeEnvironment.getApplication()
    if (flag("offline")) {
      val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // With no active network info, NetworkMonitor.isConnected evaluates null == true and reports
      // false.
      shadowOf(connectivityManager).setActiveNetworkInfo(null)
    }
    if (flag("customTheme")) {
      // As a host that overrides sqip.Theme.BuyerVerification would.
      val component = ComponentName(context, BuyerVerificationActivity::class.java)
      val info = context.packageManager.getActivityInfo(component, 0).apply { theme = R.style.Theme_AppCompat }
      shadowOf(context.packageManager).addOrUpdateActivity(info)
    }

    val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    // Any action other than exactly "STORE" charges. The amount must parse as an Int, e.g. "100",
    // or toInt throws NumberFormatException, and currency must name a Currency constant.
    val action = when (prop("action", "CHARGE")) {
      "STORE" -> BuyerAction.Store()
      else -> BuyerAction.Charge(Money(prop("amount", "100").toInt(), Currency.valueOf(prop("currency", "USD"))))
    }
    val contact = Contact.Builder()
      .familyName(System.getProperty("familyName"))
      .apply { System.getProperty("email")?.let { email(it) } }
      .apply { System.getProperty("city")?.let { city(it) } }
      .apply { System.getProperty("countryCode")?.let { countryCode(Country.valueOf(it)) } }
      .build(prop("givenName", "Ada"))
    val parameters = VerificationParameters(
      prop("paymentSourceId", "example-card-on-file"),
      action,
      SquareIdentifier.LocationToken(prop("locationId", "example-location")),
      contact
    )
    BuyerVerification.verify(host, parameters)
    if (flag("verifyTwice")) BuyerVerification.verify(host, parameters)

    // generateSequence stops at the first null, so this drains every intent started for result;
    // first() below throws NoSuchElementException when verify started none.
    val started = generateSequence { shadowOf(host).nextStartedActivityForResult }.toList()
    println("verification activities started: ${started.size}")
    val request = started.first()
    // Not made visible yet, which would idle the main looper: the create request is still running.
    val verification = Robolectric.buildActivity(BuyerVerificationActivity::class.java, request.intent)
      .create().start().resume()
    if (flag("backPressed")) verification.get().onBackPressed()
    if (flag("recreate")) verification.recreate()
    // One 20-second budget covers both waits below, so the event wait only gets whatever time the
    // activity wait left.
    val deadline = System.currentTimeMillis() + 20_000
    // If the deadline passes first, the loop simply ends, and the result code and intent are read
    // from an activity that has not finished.
    while (!verification.get().isFinishing && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
    val finished = shadowOf(verification.get())
    // Delivers the finished activity's result to HostActivity.onActivityResult, which prints it.
    shadowOf(host).receiveResult(request.intent, finished.resultCode, finished.resultIntent)

    // The events go up on their own thread; wait for the one that ends the flow.
    while (server.events().none { it.contains("Success") || it.contains("Error") || it.contains("Cancel") } &&
      System.currentTimeMillis() < deadline) {
      Thread.sleep(10)
    }
    println("events received:")
    server.events().forEach { println("  $it") }
    server.stop()
  }

  companion object {
    private fun prop(name: String, default: String): String = System.getProperty(name) ?: default

    /**
     * String.toBoolean is true only for "true" in any letter case, so a value such as "yes" or "1"
     * counts as false.
     */
    private fun flag(name: String, default: Boolean = false) = prop(name, default.toString()).toBoolean()

    fun printResult(result: BuyerVerificationResult) {
      when (result) {
        is BuyerVerificationResult.Success ->
          println("Success: hasChallengedUser=${result.hasChallengedUser} verificationToken=${result.verificationToken}")
        is BuyerVerificationResult.Error ->
          println("Error: code=${result.code} message=${result.message} debugCode=${result.debugCode} debugMessage=${result.debugMessage}")
      }
    }
  }
}
