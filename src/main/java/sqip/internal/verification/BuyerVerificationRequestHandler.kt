/*
 * Sends buyer verification create and update calls through the Retrofit services and turns each
 * outcome into a `Result` handed to the caller's callback. Both entry points check connectivity
 * first, then build a request and enqueue it asynchronously. Transport failures go to `onFailure`
 * and HTTP responses go to `onResponse`. Failure paths funnel through the send helpers into a
 * `BuyerVerificationFailureResult` whose debug code carries `DEBUG_CODE_PREFIX`; most are reported
 * as `USAGE_ERROR`, while the offline case uses `NO_NETWORK` and an unsupported client version
 * uses `UNSUPPORTED_SDK_VERSION`.
 */
package sqip.internal.verification

import android.content.res.Resources
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import sqip.BuyerVerificationResult
import sqip.InAppPaymentsSdk
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.Result
import sqip.internal.verification.create.CreateVerificationRequest
import sqip.internal.verification.create.CreateVerificationService
import sqip.internal.verification.models.ConnectChallengeUpdate
import sqip.internal.verification.models.ConnectErrorCodes
import sqip.internal.verification.models.ConnectErrorCodes.Code
import sqip.internal.verification.update.UpdateVerificationRequest
import sqip.internal.verification.update.UpdateVerificationService
import sqip.verifybuyer.R

/**
 * Manages web requests relating to buyer verification.
 */
internal interface BuyerVerificationRequestHandler {
  fun createVerification(
    params: VerificationParameters,
    callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
  )

  fun updateVerification(
    token: String,
    challengeUpdates: List<ConnectChallengeUpdate>,
    callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
  )

  /**
   * Holds no mutable state of its own, so concurrent create and update calls share only the
   * injected collaborators.
   */
  @Singleton
  class Real @Inject constructor(
    private val verificationErrorConverter: Converter<ResponseBody, ConnectErrorResponse>,
    private val createVerificationService: CreateVerificationService,
    private val updateVerificationService: UpdateVerificationService,
    private val networkMonitor: NetworkMonitor,
    private val resources: Resources,
    private val deviceInfo: DeviceInfo
  ) : BuyerVerificationRequestHandler {

    override fun createVerification(
      params: VerificationParameters,
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
    ) {
      // When offline, the callback runs synchronously on the calling thread before any request
      // object or device data is built.
      if (!networkMonitor.isConnected) {
        sendNetworkError(callback)
        return
      }

      val squareApplicationId = InAppPaymentsSdk.squareApplicationId
      val squareIdentifier = params.squareIdentifier.convertToUniversalToken()
      val details = params.convertToDetails()
      val deviceData = deviceInfo.captureDeviceInfo()
      val request = CreateVerificationRequest(squareApplicationId, squareIdentifier,
          params.paymentSourceId, details, deviceData)
      // `enqueue` returns immediately. `this@Real` is needed because the anonymous `Callback`'s
      // own `onFailure`/`onResponse` would otherwise shadow the handler methods, so create and
      // update report outcomes through the same code.
      createVerificationService.createVerifyBuyerToken(request).enqueue(object : Callback<VerifyBuyerSuccessResponse> {
        override fun onFailure(call: Call<VerifyBuyerSuccessResponse>, t: Throwable) {
          this@Real.onFailure(callback, t)
        }

        override fun onResponse(call: Call<VerifyBuyerSuccessResponse>, response: Response<VerifyBuyerSuccessResponse>) {
          this@Real.onResponse(callback, response)
        }
      })
    }

    override fun updateVerification(
      token: String,
      challengeUpdates: List<ConnectChallengeUpdate>,
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
    ) {
      if (!networkMonitor.isConnected) {
        sendNetworkError(callback)
        return
      }

      val squareApplicationId = InAppPaymentsSdk.squareApplicationId
      // The token is passed both in the request body and as a separate service argument.
      val request = UpdateVerificationRequest(squareApplicationId, token, challengeUpdates)

      updateVerificationService.updateVerifyBuyerToken(token, request).enqueue(object : Callback<VerifyBuyerSuccessResponse> {
        override fun onFailure(call: Call<VerifyBuyerSuccessResponse>, t: Throwable) {
          this@Real.onFailure(callback, t)
        }

        override fun onResponse(call: Call<VerifyBuyerSuccessResponse>, response: Response<VerifyBuyerSuccessResponse>) {
          this@Real.onResponse(callback, response)
        }
      })
    }

    fun onFailure(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      t: Throwable
    ) {
      // An `IOException` (for example a timeout or dropped connection) is reported as no network.
      // A `JsonDataException` arises when a body cannot be mapped onto the model, and any other
      // throwable becomes a generic usage error.
      when (t) {
        is IOException -> sendNetworkError(callback)
        is JsonDataException -> sendUsageError(callback, "unexpected_json_response")
        else -> sendUsageError(callback, "unexpected_retrofit_failure")
      }
    }

    fun onResponse(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      response: Response<VerifyBuyerSuccessResponse>
    ) {
      // `isSuccessful` covers 2xx codes only. A 2xx body can still carry errors, and in that case
      // only the first error's code is reported; given errors [A, B], the debug code becomes
      // "buyer_verification_A".
      if (response.isSuccessful) {
        val successResponse = response.body()!!

        if (!successResponse.errors.isNullOrEmpty()) {
          sendUsageError(callback, successResponse.errors.first().code)
          return
        }

        sendSuccess(callback, successResponse)
        return
      }

      val connectError: ConnectErrorCodes
      try {
        // A null error body or converter result throws, and so does anything other than the
        // exceptions below. An empty errors list makes first() throw NoSuchElementException.
        val errorResponse = verificationErrorConverter.convert(response.errorBody()!!)!!
        connectError = errorResponse.errors.first()
      } catch (exception: JsonDataException) {
        sendUsageError(callback, "unexpected_json_error_response")
        return
      } catch (exception: IOException) {
        // An error body that is not JSON at all, such as an HTML page or an empty body.
        sendUsageError(callback, "unexpected_json_error_response")
        return
      } catch (exception: NoSuchElementException) {
        sendUsageError(callback, "unexpected_empty_response_error_list")
        return
      }

      // Only `UNSUPPORTED_CLIENT_VERSION` gets a buyer-facing string. Every other code falls
      // through to the developer template with a lowercased prefixed code, so "ABC" becomes
      // "buyer_verification_abc".
      val buyerErrorMessageResId = when (connectError.codeAsEnum()) {
        Code.UNSUPPORTED_CLIENT_VERSION -> R.string.sqip_error_message_unsupported_client_version
        else -> null
      }

      val errorMessage = buyerErrorMessageResId?.let(resources::getString) ?:
          resources.getString(R.string.sqip_developer_error_message,
              "${DEBUG_CODE_PREFIX}_${connectError.code.toLowerCase(Locale.US)}")

      // This code is reported as `UNSUPPORTED_SDK_VERSION` rather than `USAGE_ERROR`, with debug
      // code "buyer_verification_unsupported_sdk_version" and its own debug message.
      if (connectError.codeAsEnum() === Code.UNSUPPORTED_CLIENT_VERSION) {
        val debugCode = "${DEBUG_CODE_PREFIX}_${BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION.name.toLowerCase(Locale.US)}"
        val debugMessage = resources.getString(R.string.sqip_debug_message_unsupported_client_version)
        sendError(callback, BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION, errorMessage, debugCode, debugMessage)
        return
      }

      // Here the server code keeps its original case, so "ABC" yields debug code
      // "buyer_verification_ABC", while `errorMessage` above holds the lowercased form.
      sendUsageError(callback, connectError.code, errorMessage)
    }

    private fun sendSuccess(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      verifyBuyerSuccessResponse: VerifyBuyerSuccessResponse
    ) {
      callback(Result.newSuccess(verifyBuyerSuccessResponse))
    }

    // Both the message and the debug message come from the same no-network string. The debug code
    // is "buyer_verification_no_network".
    private fun sendNetworkError(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
    ) {

      val errorCode = BuyerVerificationResult.Error.Code.NO_NETWORK
      val message = resources.getString(R.string.sqip_error_message_no_network)
      val debugCode = "${DEBUG_CODE_PREFIX}_${errorCode.name.toLowerCase(Locale.US)}"
      val debugMessage = resources.getString(R.string.sqip_error_message_no_network)

      val failureResult = BuyerVerificationFailureResult(
        code = errorCode,
        message = message,
        debugCode = debugCode,
        debugMessage = debugMessage
      )

      callback(Result.newError(failureResult))
    }

    // Builds a debug message from the unexpected-error template using the prefixed code, then
    // delegates to the three-argument overload. For example, "unexpected_json_response" becomes
    // "buyer_verification_unexpected_json_response" inside that template.
    private fun sendUsageError(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      debugCode: String
    ) {
      val debugMessage = resources.getString(
        R.string.sqip_debug_message_unexpected,
        "${DEBUG_CODE_PREFIX}_$debugCode")
      sendUsageError(callback, debugCode, debugMessage)
    }

    // The error code is fixed at `USAGE_ERROR`. The user-facing message embeds the unprefixed
    // code, while the returned `debugCode` gets the prefix added here, so callers pass it without
    // the prefix.
    private fun sendUsageError(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      debugCode: String,
      debugMessage: String
    ) {
      val errorCode = BuyerVerificationResult.Error.Code.USAGE_ERROR
      val errorMessage = resources.getString(R.string.sqip_developer_error_message, debugCode)
      sendError(callback, errorCode, errorMessage, "${DEBUG_CODE_PREFIX}_$debugCode", debugMessage)
    }

    // Every failure reaches the callback through here except the offline path, which builds its
    // result directly in `sendNetworkError`.
    private fun sendError(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      errorCode: BuyerVerificationResult.Error.Code,
      errorMessage: String,
      debugCode: String,
      debugMessage: String
    ) {
      val failureResult = BuyerVerificationFailureResult(
        code = errorCode,
        message = errorMessage,
        debugCode = debugCode,
        debugMessage = debugMessage
      )

      callback(Result.newError(failureResult))
    }

    companion object {
      /**
       * Combined with an underscore before every debug code produced by this handler.
       */
      const val DEBUG_CODE_PREFIX: String = "buyer_verification"
    }
  }
}
