/*
 * Drives the buyer-verification flow against a MockWebServer whose replies the test queues in
 * order, and checks the result of each run. The dispatcher answers event posts with an empty JSON
 * object and records each PUT as its path and gunzipped body. It hands the queued replies out one
 * by one and repeats the last one. The first test maps malformed, failing and unreachable replies
 * to error codes and debug codes, and the second checks which PUT updates follow each status that
 * the first reply carries. Each run starts from a cleared queue, PUT record and controller
 * provider, so one case does not see the state of another.
 */
package sqip.internal.verification

import com.nds.threeds.widget.ThreeDSWidget
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.GzipSource
import okio.Okio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code
import sqip.Flows
import sqip.internal.ActivityControllerProvider

@RunWith(RobolectricTestRunner::class)
class ServerAnswersRulesTest {
  private val server = MockWebServer()
  /**
   * These are thread-safe collections because the dispatcher fills and drains them on the server's
   * threads while the test thread reads them.
   */
  private val answers = ConcurrentLinkedQueue<MockResponse>()
  private val puts = CopyOnWriteArrayList<String>()

  @Before fun setUp() {
    server.setDispatcher(object : Dispatcher() {
      override fun dispatch(request: RecordedRequest): MockResponse {
        // Event posts never take a queued reply, so only verification requests use up the queue.
        if (request.path.startsWith("/v1/events")) return MockResponse().setBody("{}")
        // PUT bodies are read through a gzip decoder, so each entry is the path, a space and the
        // decoded JSON, which the tests search for status strings and notification URLs.
        if (request.method == "PUT") puts += "${request.path} " + Okio.buffer(GzipSource(request.body)).readUtf8()
        // the last answer repeats, so a retried request gets it again
        return (if (answers.size > 1) answers.poll() else answers.peek()) ?: MockResponse().setResponseCode(500)
      }
    })
    server.start()
    // Points Flows at the mock server's base URL before any test calls verify.
    Flows.pointAt(server.url("/").toString())
  }

  @After fun tearDown() {
    server.shutdown()
    ActivityControllerProvider.clear()
    // The widget stub keeps its outcome in a static field, so it is reset to PASSED to keep one
    // test's setting out of the next.
    ThreeDSWidget.setOutcome(ThreeDSWidget.Outcome.PASSED)
  }

  private fun json(status: String, challenges: String = "[]") =
    MockResponse().setBody("""{"token":"t","status":"$status","challenges":$challenges,"errors":[]}""")

  private fun run(vararg replies: MockResponse): BuyerVerificationResult {
    // Clears earlier replies and PUTs so that the counts asserted afterwards cover only this run;
    // a run given one reply gets that reply for every request.
    answers.clear(); puts.clear(); answers.addAll(replies)
    // The !! fails the test with a NullPointerException if the flow gives no result.
    return Flows.result(Flows.verify())!!
  }

  private fun assertError(result: BuyerVerificationResult, code: Code, debugCode: String) {
    // Compares code and debug code as one pair so a mismatch shows both, with the expected debug
    // code as the failure message.
    assertEquals(debugCode, code to debugCode, result.errorValue.code to result.errorValue.debugCode)
  }

  @Test fun handlerMapsAnswersAndFailuresToErrors() {
    val errors = { code: String -> """[{"code":"$code","detail":"d","field":"f","category":"c"}]""" }
    // Each case queues one reply, so a retry gets the same answer again; a 200 body with a
    // non-empty errors list gives a usage error whose debug code is the server's code after
    // buyer_verification_, while an errors field that is not a list and a non-JSON 502 body both
    // give the unexpected JSON error response.
    val cases = listOf(
      MockResponse().setBody("""{"token":"t","status":"COMPLETED","challenges":[],"errors":${errors("SOME_CODE")}}""")
        to (Code.USAGE_ERROR to "buyer_verification_SOME_CODE"),
      MockResponse().setResponseCode(400).setBody("""{"errors":"x"}""")
        to (Code.USAGE_ERROR to "buyer_verification_unexpected_json_error_response"),
      MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>")
        to (Code.USAGE_ERROR to "buyer_verification_unexpected_json_error_response"),
      MockResponse().setResponseCode(400).setBody("""{"errors":[]}""")
        to (Code.USAGE_ERROR to "buyer_verification_unexpected_empty_response_error_list"),
      MockResponse().setResponseCode(400).setBody("""{"errors":${errors("UNSUPPORTED_CLIENT_VERSION")}}""")
        to (Code.UNSUPPORTED_SDK_VERSION to "buyer_verification_unsupported_sdk_version"),
      MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        to (Code.NO_NETWORK to "buyer_verification_no_network"),
      json("BOGUS") to (Code.USAGE_ERROR to "buyer_verification_unexpected_json_response")
    )
    for ((reply, expected) in cases) {
      // tearDown runs only once per test, so the provider is cleared here before each case.
      ActivityControllerProvider.clear()
      assertError(run(reply), expected.first, expected.second)
    }
  }

  @Test fun controllerAnswersEachCreateStatus() {
    // The first request gets PENDING with no challenges, and the single PUT that follows gets
    // COMPLETED, which yields a success carrying token t.
    val success = run(json("PENDING"), json("COMPLETED"))
    assertEquals(BuyerVerificationResult.Success(false, "t"), success)
    assertEquals(1, puts.size)
    // The update goes to the token from the first reply, t, and reports FAILED.
    assertTrue(puts[0], puts[0].startsWith("/v2/verifications/t ") && puts[0].contains("\"FAILED\""))

    // a later PENDING answer with no challenge left reports the challenge that ran
    ActivityControllerProvider.clear()
    val nudata = """{"status":"PENDING","notification_url":"n"}"""
    // Trace: the first request gets PENDING with one NUDATA_THREEDS challenge whose notification
    // URL is n; the first PUT gets PENDING with no challenges, so a second PUT reports FAILED with
    // URL n, and its COMPLETED answer gives a challenged success.
    val challenge = json("PENDING", """[{"type":"NUDATA_THREEDS","status":"PENDING","nudata_verification":$nudata}]""")
    assertEquals(BuyerVerificationResult.Success(true, "t"), run(challenge, json("PENDING"), json("COMPLETED")))
    assertTrue(puts.toString(), puts.size == 2 && puts[1].contains("\"FAILED\"") && puts[1].contains("\"n\""))

    ActivityControllerProvider.clear()
    // An unrecognized status in the first reply leads to one PUT reporting FAILED, and the FAILED
    // answer to that PUT ends the run with the failed error.
    assertError(run(json("UNKNOWN_VERIFICATION_STATUS"), json("FAILED")), Code.FAILED, "buyer_verification_failed")
    assertTrue(puts.toString(), puts.size == 1 && puts[0].contains("\"FAILED\""))

    // CANCELED or FAILED in the first reply ends the flow at once: no PUT is sent, so the queued
    // COMPLETED is never served.
    for (status in listOf("CANCELED", "FAILED")) {
      ActivityControllerProvider.clear()
      assertError(run(json(status), json("COMPLETED")), Code.FAILED, "buyer_verification_failed")
      assertEquals(status, 0, puts.size)
    }
  }
}
