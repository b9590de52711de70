/*
 * Runs a buyer-verification flow for a BuyerVerificationActivity. It reads the request parameters
 * from the activity's intent and asks BuyerVerificationRequestHandler to create a verification.
 * While the server answers PENDING with an incomplete challenge, it runs VerificationService on
 * that challenge's notification URL and sends the outcome back through updateVerification.
 * Progress lives in currentState, verificationToken, currentChallengeUrl and didChallengeUser;
 * onSaveInstanceState writes them to the Bundle and onActivityCreated reads them back, so
 * continueFlow picks up from the saved state after the activity is recreated. Each ending logs an
 * event with the time elapsed since verificationStartTime and is handed to whichever activity is
 * attached at that moment.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.support.annotation.VisibleForTesting
import android.util.TypedValue

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.SquareIdentifier
import sqip.internal.Result
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationCancel
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationChallengePending
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationError
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationStarted
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationSuccess
import sqip.internal.event.IapEvent.CardEntry.ConfigurationChange
import sqip.internal.verification.BuyerVerificationActivity.Companion.CHALLENGED_USER_KEY
import sqip.internal.verification.BuyerVerificationActivity.Companion.CHALLENGE_URL_KEY
import sqip.internal.verification.BuyerVerificationActivity.Companion.VERIFICATION_START_KEY
import sqip.internal.verification.BuyerVerificationActivity.Companion.VERIFICATION_STATE_KEY
import sqip.internal.verification.BuyerVerificationActivity.Companion.VERIFICATION_TOKEN_KEY
import sqip.internal.verification.BuyerVerificationActivity.Companion.VERIFY_BUYER_PARAMS_KEY
import sqip.internal.verification.models.ConnectChallengeType
import sqip.internal.verification.models.ConnectChallengeUpdate
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.models.VerificationStatus
import sqip.internal.verification.service.VerificationService
import sqip.verifybuyer.R

/**
 * Singleton, so one instance and its flow state outlive individual activity instances; the
 * activity is held only between onActivityCreated and onActivityDestroyed.
 */
@Singleton
internal class BuyerVerificationController @Inject constructor(
  private val buyerVerificationRequestHandler: BuyerVerificationRequestHandler,
  private val verificationService: VerificationService,
  private val eventLogger: EventLogger,
  private val resources: Resources
) {
  /**
   * Currently attached activity; the finish paths use a safe call, so a result produced while it
   * is null is not delivered to any activity.
   */
  private var activity: BuyerVerificationActivity? = null
  private var verifyBuyerParameters: VerifyBuyerParametersParcelable? = null

  /**
   * Wall-clock start of the flow in milliseconds, restored across recreation so logged durations
   * cover the whole flow rather than the latest activity instance.
   */
  private var verificationStartTime: Long = 0
  private var currentState =
    BuyerVerificationState.INITIAL_STATE
  /**
   * Empty until the first PENDING response supplies a token.
   */
  private var verificationToken = ""
  private var currentChallengeUrl = ""
  /**
   * Becomes true once a challenge is started and is reported in the success result.
   */
  private var didChallengeUser = false

  /**
   * Restores flow state from savedInstanceState when present, otherwise starts from defaults, and
   * then attaches the activity; it does not advance the flow itself, which is left to
   * continueFlow.
   */
  fun onActivityCreated(
    buyerVerificationActivity: BuyerVerificationActivity,
    savedInstanceState: Bundle?
  ) {
    // Theme differences are passed to the logger before any event below is logged.
    val customThemeAttributes = computeCustomThemeAttributes(buyerVerificationActivity)
    eventLogger.updateCustomThemeAttributes(customThemeAttributes)

    verifyBuyerParameters = buyerVerificationActivity.intent?.getParcelableExtra(VERIFY_BUYER_PARAMS_KEY)

    // The inner default covers a bundle without the key, and the elvis covers a null bundle; both
    // fall back to the current time.
    verificationStartTime = savedInstanceState?.getLong(VERIFICATION_START_KEY, System.currentTimeMillis())
      ?: System.currentTimeMillis()
    // A missing key makes getSerializable return null, which falls back to INITIAL_STATE.
    currentState =
      (
          savedInstanceState?.getSerializable(VERIFICATION_STATE_KEY) as BuyerVerificationState?
              ?: BuyerVerificationState.INITIAL_STATE
          )
    verificationToken = (
        savedInstanceState?.getString(VERIFICATION_TOKEN_KEY, "") ?: "")
    currentChallengeUrl = (
        savedInstanceState?.getString(CHALLENGE_URL_KEY, "") ?: "")
    didChallengeUser = (
        savedInstanceState?.getBoolean(CHALLENGED_USER_KEY) ?: false)

    // The Started event is logged only on a fresh start, so recreation does not log it a second
    // time; on recreation the logger restores its own saved state instead.
    if (savedInstanceState == null) {
      verifyBuyerParameters?.params?.let {
        val action = it.action
        // The action's class simple name, uppercased; for example, a BuyerAction.Charge gives
        // "CHARGE".
        val actionValue = action.javaClass.simpleName.toUpperCase(Locale.US)
        // -1 marks an action that carries no amount.
        val actionAmount = if (action is BuyerAction.Charge) action.money.amount else -1
        val actionCurrencyCode = (action as? BuyerAction.Charge)?.money?.currencyCode?.code
        val intentLocationId =
          (it.squareIdentifier as? SquareIdentifier.LocationToken)?.tokenId
        val missingRequiredFields =
          missingValuesToString(it.contact)
        eventLogger.log(
          BuyerVerificationStarted(
            actionValue,
            actionAmount,
            actionCurrencyCode,
            intentLocationId,
            missingRequiredFields
          )
        )
      }
    } else {
      eventLogger.onRestoreInstanceState(savedInstanceState)
    }

    // Attached only after logging, so nothing above depends on the activity field.
    activity = buyerVerificationActivity
  }

  /**
   * A configuration change is logged before the instance is released.
   */
  fun onActivityDestroyed(buyerVerificationActivity: BuyerVerificationActivity) {
    if (buyerVerificationActivity.isChangingConfigurations) {
      eventLogger.log(ConfigurationChange)
    }
    // Only the attached instance is cleared, so a call for any other instance leaves the attached
    // one in place.
    if (activity == buyerVerificationActivity) {
      activity = null
    }
  }

  /**
   * Logs success with the elapsed time since verificationStartTime, then hands the result to the
   * activity if one is attached.
   */
  private fun finishWithSuccess(result: BuyerVerificationSuccessResult) {
    eventLogger.log(
      BuyerVerificationSuccess(
        result.hasChallengedUser,
        System.currentTimeMillis() - verificationStartTime
      )
    )
    activity?.finishWithSuccess(result)
  }

  private fun finishWithError(result: BuyerVerificationFailureResult) {
    eventLogger.log(
      BuyerVerificationError(
        result.code.toString(),
        result.message,
        System.currentTimeMillis() - verificationStartTime
      )
    )
    activity?.finishWithError(result)
  }

  /**
   * Calls the activity's finishWithError directly rather than this class's finishWithError, so
   * only a Cancel event is logged, not an Error event.
   */
  fun onCancel() {
    eventLogger.log(
      BuyerVerificationCancel(
        System.currentTimeMillis() - verificationStartTime
      )
    )
    activity?.finishWithError(
      BuyerVerificationFailureResult(
        code = BuyerVerificationResult.Error.Code.CANCELED,
        message = resources.getString(R.string.sqip_error_message_user_canceled),
        debugCode = "buyer_verification_canceled",
        debugMessage = resources.getString(R.string.sqip_debug_error_message_user_canceled)
      )
    )
  }

  /**
   * Saves activity state to [outState].
   */
  fun onSaveInstanceState(outState: Bundle) {
    // The logger writes into the same bundle that onActivityCreated later passes back to it.
    eventLogger.onSaveInstanceState(outState)
    outState.putLong(VERIFICATION_START_KEY, verificationStartTime)
    outState.putSerializable(VERIFICATION_STATE_KEY, currentState)
    outState.putString(VERIFICATION_TOKEN_KEY, verificationToken)
    outState.putString(CHALLENGE_URL_KEY, currentChallengeUrl)
    outState.putBoolean(CHALLENGED_USER_KEY, didChallengeUser)
  }

  /**
   * The user message and debug message use the prefixed code, while the result's debugCode field
   * holds the unprefixed errorCode.
   */
  private fun finishWithUsageError(errorCode: String) {
    val debugCode = "buyer_verification_$errorCode"
    finishWithError(
      BuyerVerificationFailureResult(
        code = BuyerVerificationResult.Error.Code.USAGE_ERROR,
        message = resources.getString(R.string.sqip_developer_error_message, debugCode),
        debugCode = errorCode,
        debugMessage = String.format(
          Locale.US,
          resources.getString(R.string.sqip_debug_message_unexpected),
          debugCode
        )
      )
    )
  }

  private fun finishWithFailure() {
    finishWithError(
      BuyerVerificationFailureResult(
        code = BuyerVerificationResult.Error.Code.FAILED,
        message = resources.getString(R.string.sqip_verify_buyer_failure_message),
        debugCode = "buyer_verification_failed",
        debugMessage = resources.getString(R.string.sqip_verify_buyer_debug_failure_message)
      )
    )
  }

  /**
   * Resumes the flow according to currentState. The STARTED_* states hit the no-op branch, so a
   * request that is already in flight is not sent again. The FINISHED_* states restart the
   * verification service on the saved URL, and COMPLETED_NUDATA sends the completed status again
   * for the saved token and URL. A blank required value ends the flow with a usage error.
   */
  fun continueFlow() {
    when (currentState) {
      BuyerVerificationState.INITIAL_STATE -> startCreateVerification()
      BuyerVerificationState.FINISHED_CREATE_VERIFICATION -> {
        if (currentChallengeUrl.isNotBlank()) {
          startVerificationService(currentChallengeUrl)
        } else {
          finishWithUsageError(UNEXPECTED_ERROR_CODE)
        }
      }
      BuyerVerificationState.FINISHED_UPDATE_VERIFICATION -> {
        if (currentChallengeUrl.isNotBlank()) {
          startVerificationService(currentChallengeUrl)
        } else {
          finishWithUsageError(UNEXPECTED_ERROR_CODE)
        }
      }
      BuyerVerificationState.COMPLETED_NUDATA -> {
        if (verificationToken.isNotBlank() && currentChallengeUrl.isNotBlank()) {
          startUpdateVerification(
            verificationToken,
            NuDataVerificationStatus.COMPLETED,
            currentChallengeUrl
          )
        } else {
          finishWithUsageError(UNEXPECTED_ERROR_CODE)
        }
      }
      BuyerVerificationState.FAILED_NUDATA -> finishWithFailure()
      BuyerVerificationState.FAILED_FLOW -> finishWithFailure()
      else -> { /* no op */ }
    }
  }

  /**
   * The state is set before the request, so a continueFlow call made while the request is pending
   * does nothing. The parameters must have come from the intent.
   */
  private fun startCreateVerification() {
    currentState = BuyerVerificationState.STARTED_CREATE_VERIFICATION
    buyerVerificationRequestHandler.createVerification(
      verifyBuyerParameters!!.params,
      ::onCreateVerificationSuccess
    )
  }

  /**
   * Wraps a single NUDATA_THREEDS challenge update and marks the state as started before sending
   * it.
   */
  private fun startUpdateVerification(
    token: String,
    status: NuDataVerificationStatus,
    notificationUrl: String
  ) {
    currentState = BuyerVerificationState.STARTED_UPDATE_VERIFICATION
    val challenge =
      createChallengeUpdateWith(
        ConnectChallengeType.NUDATA_THREEDS,
        status,
        notificationUrl
      )
    buyerVerificationRequestHandler.updateVerification(
      token,
      listOf(challenge),
      ::onUpdateVerificationSuccess
    )
  }

  /**
   * The state is set to FINISHED_* before handleResponse runs, and handleResponse may move it on
   * straight away, for example by starting an update.
   */
  private fun onCreateVerificationSuccess(
    result: Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>
  ) {
    currentState = BuyerVerificationState.FINISHED_CREATE_VERIFICATION
    handleResponse(result)
  }

  private fun onUpdateVerificationSuccess(
    result: Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>
  ) {
    currentState = BuyerVerificationState.FINISHED_UPDATE_VERIFICATION
    handleResponse(result)
  }

  /**
   * Both completed and failed service outcomes are reported to the server; only the recorded state
   * differs.
   */
  private fun handleVerificationServiceResponse(
    notificationUrl: String,
    status: NuDataVerificationStatus
  ) {
    when (status) {
      NuDataVerificationStatus.COMPLETED -> currentState = BuyerVerificationState.COMPLETED_NUDATA
      else -> currentState = BuyerVerificationState.FAILED_NUDATA
    }
    startUpdateVerification(verificationToken, status, notificationUrl)
  }

  /**
   * Needs an attached activity to launch the service.
   */
  private fun startVerificationService(notificationUrl: String) {
    verificationService.verify(activity!!, notificationUrl, eventLogger) { url, status ->
      handleVerificationServiceResponse(url, status)
    }
  }

  /**
   * Maps the server response to the next step. For example, a PENDING response with two
   * challenges, one completed, logs ChallengePending(1, 2) and starts the service on the
   * incomplete challenge. A failed Result is passed straight to finishWithError.
   */
  private fun handleResponse(
    result: Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>
  ) {
    if (result.isSuccess) {
      when (val status = result.successValue!!.status) {
        VerificationStatus.PENDING -> {
          // The token from this response is used for every later update.
          verificationToken = result.successValue.token

          if (result.successValue.challenges.containsIncompleteChallenge()) {
            val challengesCompleted =
              result.successValue.challenges.countCompletedChallenges()
            eventLogger.log(
              BuyerVerificationChallengePending(
                challengesCompleted,
                result.successValue.challenges.size
              )
            )
            val challenge = result.successValue.challenges.findFirstIncompleteChallenge()
            didChallengeUser = true
            // The URL is saved before the service starts, so a recreated activity can restart it
            // through continueFlow.
            currentChallengeUrl = challenge.nudata_verification.notification_url
            startVerificationService(
              challenge.nudata_verification.notification_url
            )
          } else {
            // When the response is PENDING but has no incomplete challenge, FAILED is reported
            // using the previously saved URL.
            startUpdateVerification(
              verificationToken,
              NuDataVerificationStatus.FAILED,
              currentChallengeUrl
            )
          }
        }
        VerificationStatus.COMPLETED -> {
          // didChallengeUser tells the caller whether any challenge was shown during the flow.
          finishWithSuccess(BuyerVerificationSuccessResult(didChallengeUser, result.successValue.token))
        }
        VerificationStatus.CANCELED -> finishWithFailure()
        VerificationStatus.FAILED -> finishWithFailure()
        // An unrecognised status is treated like a missing challenge and reported to the server as
        // FAILED.
        VerificationStatus.UNKNOWN_VERIFICATION_STATUS -> {
          startUpdateVerification(
            verificationToken,
            NuDataVerificationStatus.FAILED,
            currentChallengeUrl
          )
        }
      }
    } else {
      finishWithError(result.error)
    }
  }

  private fun createChallengeUpdateWith(
    type: ConnectChallengeType,
    status: NuDataVerificationStatus,
    notificationUrl: String
  ): ConnectChallengeUpdate {
    return ConnectChallengeUpdate(
      type,
      NuDataVerification(
        status,
        notificationUrl
      )
    )
  }

  /**
   * Resolves each listed attribute in the base verification theme and in the activity's theme, and
   * returns the entry names of the attributes that differ, joined with ", ". For example, if only
   * colorAccent and colorPrimary differ, the result is "colorAccent, colorPrimary".
   */
  private fun computeCustomThemeAttributes(activity: Activity): String {
    val baseStyle = activity.resources.newTheme()
      .apply { applyStyle(R.style.sqip_Theme_BaseBuyerVerification, true) }

    val attrs = intArrayOf(
      R.attr.buttonStyle,
      R.attr.editTextStyle,
      android.R.attr.windowAnimationStyle,
      android.R.attr.actionBarStyle,
      android.R.attr.alertDialogStyle,
      android.R.attr.alertDialogTheme,
      sqip.internal.R.attr.sqipActivityTitle,
      R.attr.colorAccent,
      R.attr.colorPrimary,
      R.attr.colorPrimaryDark,
      sqip.internal.R.attr.sqipCustomParentTheme,
      R.attr.homeAsUpIndicator,
      android.R.attr.colorBackgroundCacheHint,
      android.R.attr.textColorHint,
      android.R.attr.windowActionBar,
      android.R.attr.windowIsTranslucent,
      android.R.attr.windowNoTitle,
      android.R.attr.windowBackground
    )
    val baseValues = baseStyle.obtainStyledAttributes(attrs)
    val dynamicValues = activity.theme.obtainStyledAttributes(attrs)

    // Looks up names through the injected resources, not the activity's.
    fun resourceIdToString(index: Int) = resources.getResourceEntryName(attrs[index])

    // Both TypedValue objects are refilled for each index; filter compares them immediately, so
    // reusing them is fine.
    val baseTypedValue = TypedValue()
    val dynamicTypedValue = TypedValue()
    val customThemeAttrIndexes = attrs.indices
      .filter {
        baseValues.getValue(it, baseTypedValue)
        dynamicValues.getValue(it, dynamicTypedValue)
        differentTypedValues(baseTypedValue, dynamicTypedValue)
      }

    val result = customThemeAttrIndexes.joinToString { resourceIdToString(it) }
    // Both arrays are recycled only after the eager filter and join have finished reading them.
    baseValues.recycle()
    dynamicValues.recycle()

    return result
  }

  /**
   * True if any of the six compared TypedValue fields differ.
   */
  fun differentTypedValues(
    baseTypedValue: TypedValue,
    themeTypedValue: TypedValue
  ): Boolean {
    return baseTypedValue.type != themeTypedValue.type ||
        baseTypedValue.string != themeTypedValue.string ||
        baseTypedValue.data != themeTypedValue.data ||
        baseTypedValue.assetCookie != themeTypedValue.assetCookie ||
        baseTypedValue.resourceId != themeTypedValue.resourceId ||
        baseTypedValue.density != themeTypedValue.density
  }

  /**
   * True if the activity is created, not null, and not destroyed.
   */
  @VisibleForTesting
  fun hasActivity(): Boolean = activity != null

  /**
   * Lists the contact fields that are absent; address_lines counts as missing when it is null or
   * empty. For example, with only email and city null, the builder holds "email, city, ", and the
   * trailing ", " is cut to give "email, city". When nothing is missing, the result is an empty
   * string.
   */
  private fun missingValuesToString(contact: Contact): String {
    val missingContactBuilder = StringBuilder()
    missingContactBuilder.append(
      if (contact.family_name == null) "family_name, " else ""
    )
    missingContactBuilder.append(if (contact.email == null) "email, " else "")
    missingContactBuilder.append(if (contact.phone == null) "phone, " else "")
    missingContactBuilder.append(
      if (contact.address_lines?.isNotEmpty() == true) "" else "address_lines, "
    )
    missingContactBuilder.append(if (contact.city == null) "city, " else "")
    missingContactBuilder.append(if (contact.region == null) "region, " else "")
    missingContactBuilder.append(if (contact.postal_code == null) "postal_code, " else "")
    missingContactBuilder.append(if (contact.country_code == null) "country_code, " else "")

    return missingContactBuilder.apply {
      if (isNotEmpty()) setLength(length - 2)
    }.toString()
  }

  companion object {
    /**
     * Prefixed again in finishWithUsageError when it is used to build the user and debug messages.
     */
    private const val UNEXPECTED_ERROR_CODE = "buyer_verification_unexpected_buyer_verification_failure"
  }
}
