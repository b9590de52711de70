/*
 * Runs buyer verification through the NuData 3-D Secure widget. verify stores the event logger and
 * result callback, builds the directory-server config once, then starts a ThreeDSWidget. The
 * widget's challenge-completed and transaction-error handlers hand the notification URL back with
 * COMPLETED or FAILED. Authentication completion is only logged.
 */
package sqip.internal.verification.service.nudata

import android.app.Activity
import com.nds.nudetect.IConsumer
import com.nds.nudetect.TransactionStatus
import com.nds.threeds.core.EMVUiCustomization
import com.nds.threeds.widget.Configuration
import com.nds.threeds.widget.DsConfig
import com.nds.threeds.widget.ThreeDSCallbacks
import com.nds.threeds.widget.ThreeDSWidget
import sqip.internal.R
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent.BuyerVerification
import sqip.internal.event.IapEvent.BuyerVerification.NuDataError
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.models.NuDataVerificationStatus.COMPLETED
import sqip.internal.verification.models.NuDataVerificationStatus.FAILED
import sqip.internal.verification.service.VerificationService
import sqip.verifybuyer.R as VerifyBuyerR

internal class NuDataVerificationService : VerificationService {

  private lateinit var eventLogger: EventLogger
  /**
   * Replaced on every verify call, and the handlers read this field when they fire, so results
   * always go to the most recently supplied callback.
   */
  private lateinit var callback: (String, NuDataVerificationStatus) -> Unit
  private var dsConfig: DsConfig? = null

  override fun verify(
    activity: Activity,
    notificationUrl: String,
    eventLogger: EventLogger,
    callback: (String, NuDataVerificationStatus) -> Unit
  ) {
    this.eventLogger = eventLogger
    this.callback = callback
    // Built on the first call and cached, so later verifications reuse the same server list.
    if (dsConfig == null) {
      dsConfig = createDsConfig()
    }
    startThreeDSWidget(activity, dsConfig!!, notificationUrl)
  }

  private fun startThreeDSWidget(
    activity: Activity,
    dsConfig: DsConfig,
    notificationUrl: String
  ) {
    val callbacks = ThreeDSCallbacks().apply {
      challenge.completed = IConsumer {
        val outcome = it.transStatus
        eventLogger.log(BuyerVerification.NuDataChallengeCompleted(it.transStatus.toString()))

        // Any status other than SUCCESS maps to FAILED.
        if (TransactionStatus.SUCCESS == outcome) {
          callback.invoke(notificationUrl, COMPLETED)
        } else {
          callback.invoke(notificationUrl, FAILED)
        }
      }
      transaction.error = IConsumer {
        // The error is read null-safely; a null error logs the text "null" for both fields and
        // still reports FAILED.
        eventLogger.log(NuDataError(it?.errorCode.toString(), it?.errorDescription.toString()))
        callback.invoke(notificationUrl, FAILED)
      }
      authenticate.after = IConsumer { outcome ->
        eventLogger.log(BuyerVerification.NuDataAuthenticationRequestCompleted(outcome.transStatus.toString()))
      }
    }
    val threeDSConfiguration = Configuration(
        notificationUrl,
        activity,
        callbacks,
        null,
        dsConfig
    )

    val emvUiCustomization = EMVUiCustomization().apply {
      setTheme(VerifyBuyerR.style.sqip_Theme_BuyerVerification)
      // The header text comes from the theme's sqipActivityTitle attribute if it is set, otherwise
      // from the default header string. The TypedArray is recycled once it has been read.
      val attrs = activity.theme.obtainStyledAttributes(intArrayOf(R.attr.sqipActivityTitle))
      toolbar()
          .headerText = attrs.getString(0)
          ?: activity.getString(VerifyBuyerR.string.sqip_verify_buyeraction_bar_header)
      attrs.recycle()
    }
    threeDSConfiguration.uiCustomization = emvUiCustomization

    threeDSConfiguration.timeout = 30L
    ThreeDSWidget(threeDSConfiguration).start()
  }

  /**
   * Each kept server goes through mapEmvDirServer into the list passed to DsConfig. If no servers
   * are kept, the list is empty but a DsConfig is still built.
   */
  private fun createDsConfig(): DsConfig {
    // Only directory servers that come with a CA certificate are used.
    return DirectoryServers.getAllDirectoryServers()
        .asSequence()
        .filterNot { it.caCert.isNullOrEmpty() }
        .map { it.mapEmvDirServer() }
        .toMutableList()
        .let { DsConfig(it) }
  }

}
