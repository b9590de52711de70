/*
 * Drives the public BuyerVerification entry points end to end under Robolectric against a local
 * VerificationServer. serve starts a server and points both base URLs at it, Flows.verify runs a
 * host and the verification activity until the latter finishes, and Flows.result decodes the
 * returned Intent. tearDown resets the widget outcome and the activity controllers, because that
 * state is static and shared across tests.
 */
package sqip

import android.content.Context
import android.net.ConnectivityManager
import com.nds.threeds.widget.ThreeDSWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sqip.BuyerVerificationResult.Error.Code
import sqip.internal.ActivityControllerProvider
import sqip.stub.VerificationServer
import sqip.verifybuyer.R

/** One test a job: a host verifies a buyer through the library against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BuyerVerificationTest {
  private var server: VerificationServer? = null

  /**
   * Has to run before Flows.verify, because pointAt sets the system properties that UrlModule
   * reads and the application id the client sends.
   */
  private fun serve(challenges: Boolean = false, applicationId: String = Flows.APP_ID) =
    VerificationServer(applicationId, challenges).also {
      server = it
      Flows.pointAt(it.start())
    }

  @After
  fun tearDown() {
    server?.stop()
    ThreeDSWidget.setOutcome(ThreeDSWidget.Outcome.PASSED)
    ActivityControllerProvider.clear()
  }

  /**
   * The !! fails the test when handleActivityResult delivers nothing.
   */
  private fun error(data: android.content.Intent?) = Flows.result(data)!!.errorValue

  @Test
  fun chargeWithoutChallengeSucceeds() {
    serve()
    val result = Flows.result(Flows.verify())!!.successValue
    assertEquals(false, result.hasChallengedUser)
    assertTrue(result.verificationToken.isNotEmpty())
  }

  @Test
  fun storeWithPassedChallengeSucceedsChallenged() {
    serve(challenges = true)
    val result = Flows.result(Flows.verify(Flows.parameters(BuyerAction.Store())))!!.successValue
    assertEquals(true, result.hasChallengedUser)
  }

  @Test
  fun failedChallengeEndsInFailed() {
    serve(challenges = true)
    // Set after serve and before verify so that the widget fails the challenge; tearDown restores
    // PASSED for later tests.
    ThreeDSWidget.setOutcome(ThreeDSWidget.Outcome.FAILED)
    assertEquals(Code.FAILED, error(Flows.verify()).code)
  }

  @Test
  fun backPressedEndsInCanceled() {
    serve()
    // during runs while the first request is still out, so the back press lands mid-flow.
    assertEquals(Code.CANCELED, error(Flows.verify { it.get().onBackPressed() }).code)
  }

  @Test
  fun offlineEndsInNoNetwork() {
    serve()
    val connectivityManager = RuntimeEnvironment.getApplication()
      .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(connectivityManager).setActiveNetworkInfo(null)
    assertEquals(Code.NO_NETWORK, error(Flows.verify()).code)
  }

  @Test
  fun rejectedRequestEndsInUsageError() {
    // The server is given an application id other than Flows.APP_ID, the one the client sends, and
    // the flow ends in NOT_AUTHORIZED.
    serve(applicationId = "another-application-id")
    val unauthorized = error(Flows.verify())
    assertEquals(Code.USAGE_ERROR, unauthorized.code)
    assertEquals("buyer_verification_NOT_AUTHORIZED", unauthorized.debugCode)

    serve()
    val missing = error(Flows.verify(Flows.parameters(paymentSourceId = "")))
    assertEquals("buyer_verification_MISSING_REQUIRED_PARAMETER", missing.debugCode)
  }

  @Test
  fun secondVerifyBeforeTheHostResumesStartsNoSecondActivity() {
    val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    BuyerVerification.verify(host, Flows.parameters())
    BuyerVerification.verify(host, Flows.parameters())
    // The first call consumes the one started activity, so a null from the second call shows that
    // the second verify started nothing.
    shadowOf(host).nextStartedActivityForResult
    assertNull(shadowOf(host).nextStartedActivityForResult)
  }

  @Test
  fun recreatedActivityGoesOnToTheResult() {
    serve(challenges = true)
    // recreate tears down and rebuilds the activity mid-request, yet the flow still reaches a
    // challenged success.
    val result = Flows.result(Flows.verify { it.recreate() })!!.successValue
    assertEquals(true, result.hasChallengedUser)
  }

  @Test
  fun kotlinLambdaDeliversTheSameResult() {
    serve()
    val data = Flows.verify()
    var delivered: BuyerVerificationResult? = null
    BuyerVerification.handleActivityResult(data) { delivered = it }
    assertEquals(Flows.result(data), delivered)
  }

  @Test
  fun eventsServerReceivesTheFlowsEvents() {
    val server = serve(challenges = true)
    // The host theme is set before the flow, so the events below are expected to name the
    // customised attributes, such as buttonStyle and colorAccent.
    Flows.setVerificationTheme(R.style.Theme_AppCompat)
    Flows.verify()
    val names = listOf(
      "BuyerVerificationStarted", "BuyerVerificationChallengePending",
      "NuDataAuthenticationRequestCompleted", "NuDataChallengeCompleted", "BuyerVerificationSuccess"
    )
    // Uploads run on a background executor and can arrive after verify returns, so this polls for
    // up to five seconds.
    val deadline = System.currentTimeMillis() + 5_000
    while (server.events().size < names.size && System.currentTimeMillis() < deadline) Thread.sleep(5)
    val events = server.events()
    // The order is checked too; the single upload thread keeps events in the order they were
    // logged.
    assertEquals(names, events.map { Regex("\"event_name\":\"(\\w+)\"").find(it)!!.groupValues[1] })
    val deviceId = Regex("\"device_id\":\"([^\"]+)\"").find(events[0])!!.groupValues[1]
    assertTrue(events.all { it.contains("\"device_id\":\"$deviceId\"") })
    assertTrue(events.all { it.contains("\"custom_theme_attributes\":\"buttonStyle, ") && it.contains("colorAccent") })
  }
}
