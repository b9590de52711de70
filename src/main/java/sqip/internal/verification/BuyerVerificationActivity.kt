/*
 * Hosts buyer verification in its own activity and returns the outcome to the activity that
 * launched it. start puts the parameters into the intent and ignores repeat calls from the same
 * caller until that caller resumes. onCreate connects the shared Dagger component and hands the
 * activity to the controller, which drives the flow. finishWithSuccess or finishWithError then put
 * a parcelable result into the result intent, drop the shared component and finish. The caller
 * passes the returned intent to onActivityResult, which rebuilds a public BuyerVerificationResult
 * and gives it to the callback.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import sqip.BuyerVerificationResult
import sqip.Callback
import sqip.InAppPaymentsSdk
import sqip.VerificationParameters
import sqip.internal.ActivityControllerProvider
import sqip.internal.AndroidModule
import sqip.internal.BuyerVerificationActivityComponent
import sqip.verifybuyer.R

internal class BuyerVerificationActivity : AppCompatActivity() {
    private lateinit var activityController: BuyerVerificationController
    private var buyerVerificationActivityComponent: BuyerVerificationActivityComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqip_activity_buyer_verification)

        // Restores the application id written in onSaveInstanceState, so a recreated activity has
        // it again; if nothing was saved, the current value is kept.
        val applicationIdFromSavedState = savedInstanceState?.getString(APPLICATION_ID_KEY)
        applicationIdFromSavedState?.let { InAppPaymentsSdk.squareApplicationId = it }

        // Set before the component is obtained, since the component's modules include
        // AndroidModule.
        AndroidModule.application = application
        // The provider returns the component it still holds, if any, so a recreation before
        // finishing reuses the same graph.
        this.buyerVerificationActivityComponent = ActivityControllerProvider.activityComponent
        this.activityController = buyerVerificationActivityComponent!!.buyerVerificationActivityController()
        activityController.onActivityCreated(this, savedInstanceState)
        activityController.continueFlow()
    }

    fun finishWithSuccess(result: BuyerVerificationSuccessResult) {
        val resultData = Intent().apply {
            putExtra(ACTIVITY_RESULT_SUCCESS, true)
            putExtra(BUYER_VERIFICATION_SUCCESS_RESULT, result)
        }
        setResult(Activity.RESULT_OK, resultData)
        // Clearing before finish makes the next launch build a new component.
        ActivityControllerProvider.clear()
        finish()
    }

    fun finishWithError(result: BuyerVerificationFailureResult) {
        val resultData = Intent().apply {
            putExtra(ACTIVITY_RESULT_SUCCESS, false)
            putExtra(BUYER_VERIFICATION_FAILURE_RESULT, result)
        }
        // Errors are also reported as RESULT_OK; the success flag in the extras tells the two
        // outcomes apart.
        setResult(Activity.RESULT_OK, resultData)
        ActivityControllerProvider.clear()
        finish()
    }

    /**
     * Back does not finish the activity here; the controller's onCancel handles how the flow ends.
     */
    override fun onBackPressed() {
        activityController.onCancel()
    }

    // Support Library action bar back button
    override fun onSupportNavigateUp(): Boolean {
        activityController.onCancel()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val applicationId = InAppPaymentsSdk.squareApplicationId
        outState.putString(APPLICATION_ID_KEY, applicationId)
        activityController.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared component is not cleared here, only in the two finish methods.
        activityController.onActivityDestroyed(this)
    }

    /**
     * Handle activity results and debouncing of duplicate activity calls.
     */
    companion object {
        private const val APPLICATION_ID_KEY = "APPLICATION_ID_KEY"
        // ActivityResult keys
        private const val ACTIVITY_RESULT_SUCCESS = "com.squareup.ACTIVITY_RESULT_SUCCESS"
        private const val BUYER_VERIFICATION_SUCCESS_RESULT = "BUYER_VERIFICATION_SUCCESS_RESULT"
        private const val BUYER_VERIFICATION_FAILURE_RESULT = "BUYER_VERIFICATION_FAILURE_RESULT"

        // Activity Intent Extras
        const val VERIFY_BUYER_PARAMS_KEY = "VERIFY_BUYER_PARAMS_KEY"

        // Saved instance state keys
        const val VERIFICATION_START_KEY = "VERIFICATION_START_KEY"
        const val VERIFICATION_STATE_KEY = "VERIFICATION_STATE_KEY"
        const val VERIFICATION_TOKEN_KEY = "VERIFICATION_TOKEN_KEY"
        const val CHALLENGED_USER_KEY = "CHALLENGED_USER_KEY"
        const val CHALLENGE_URL_KEY = "CHALLENGE_URL_KEY"

        /**
         * Identity hash codes of calling activities that have started verification and have not
         * resumed since.
         */
        private val debouncedActivityIds = mutableSetOf<Int>()

        private val lifecycleCallbacks = LifecycleCallbacks()
        class LifecycleCallbacks : ActivityLifecycleCallbacksAdapter() {
            // Runs for every activity in the application, so once the caller resumes, its id is
            // removed and it can start verification again.
            override fun onActivityResumed(activity: Activity) {
                clear(activity)
            }
        }

        private fun clear(activity: Activity) {
            val activityId = System.identityHashCode(activity)
            debouncedActivityIds -= activityId
        }

        private var installed = false
        fun start(
            activity: Activity,
            verificationParameters: VerificationParameters,
            requestCode: Int
        ) {
            // The callbacks are registered only once, on the first call to start.
            if (!installed) {
                activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                installed = true
            }
            val activityId = System.identityHashCode(activity)
            // For example, with two quick taps on the same screen, the first call adds its id and
            // launches, and the second finds the id and returns without launching.
            if (activityId in debouncedActivityIds) return
            debouncedActivityIds += activityId
            val intent = Intent(activity, BuyerVerificationActivity::class.java).apply {
                // Limits the intent to this application's package.
                setPackage(activity.packageName)
                putExtra(VERIFY_BUYER_PARAMS_KEY, VerifyBuyerParametersParcelable(verificationParameters))
            }
            activity.startActivityForResult(intent, requestCode)
        }

        fun onActivityResult(
            data: Intent?,
            callback: Callback<BuyerVerificationResult>
        ) {
            // Intents without the success flag are ignored, and the callback is not called.
            if (data == null || !data.hasExtra(ACTIVITY_RESULT_SUCCESS)) return
            val success = data.getBooleanExtra(ACTIVITY_RESULT_SUCCESS, false)
            val result: BuyerVerificationResult
            if (success) {
                val parceledResult: BuyerVerificationSuccessResult = data.getParcelableExtra(BUYER_VERIFICATION_SUCCESS_RESULT)!!
                result = BuyerVerificationResult.Success(
                    parceledResult.hasChallengedUser,
                    parceledResult.verificationToken
                )
            } else {
                val parceledResult: BuyerVerificationFailureResult = data.getParcelableExtra(BUYER_VERIFICATION_FAILURE_RESULT)!!
                result = with(parceledResult) {
                    BuyerVerificationResult.Error(
                        code,
                        message,
                        debugCode,
                        debugMessage
                    )
                }
            }
            callback.onResult(result)
        }
    }
}
