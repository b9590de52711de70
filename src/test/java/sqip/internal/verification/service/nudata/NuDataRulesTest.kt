/*
 * Runs the verification flow against the local VerificationServer, set to issue one NUDATA_THREEDS
 * challenge, once for each outcome of the ThreeDSWidget stub. A passed challenge must give a
 * success that reports a challenged buyer, while a failed or erroring widget must give the FAILED
 * code. The test then waits for an event that mentions NuDataError and checks the toolbar header
 * that was handed to the widget.
 */
package sqip.internal.verification.service.nudata

import com.nds.threeds.widget.ThreeDSWidget
import com.nds.threeds.widget.ThreeDSWidget.Outcome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqip.BuyerVerificationResult
import sqip.Flows
import sqip.internal.ActivityControllerProvider
import sqip.stub.VerificationServer
import sqip.verifybuyer.R

@RunWith(RobolectricTestRunner::class)
class NuDataRulesTest {
  /**
   * Built with Flows.APP_ID because the server answers 401 to any other client_id.
   */
  private val server = VerificationServer(Flows.APP_ID, true)

  @After fun tearDown() {
    server.stop()
    ActivityControllerProvider.clear()
    ThreeDSWidget.setOutcome(Outcome.PASSED)
  }

  @Test fun widgetOutcomesAndHeader() {
    Flows.pointAt(server.start())
    val failed = BuyerVerificationResult.Error.Code.FAILED
    for ((outcome, expected) in listOf(Outcome.PASSED to null, Outcome.FAILED to failed, Outcome.ERROR to failed)) {
      ActivityControllerProvider.clear()
      ThreeDSWidget.setOutcome(outcome)
      val result = Flows.result(Flows.verify())!!
      if (expected == null) assertTrue(result.successValue.hasChallengedUser)
      else assertEquals(outcome.name, expected, result.errorValue.code)
    }
    val deadline = System.currentTimeMillis() + 5_000
    // Events can arrive after the results return, so this polls every 20 ms for up to 5 seconds
    // before the final check.
    while (server.events().none { it.contains("NuDataError") } && System.currentTimeMillis() < deadline) Thread.sleep(20)
    assertTrue(server.events().any { it.contains("NuDataError") })
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sqip_verify_buyeraction_bar_header),
      ThreeDSWidget.getLastConfiguration().uiCustomization.toolbar().headerText)
  }
}
