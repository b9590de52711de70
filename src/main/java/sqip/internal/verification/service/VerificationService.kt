package sqip.internal.verification.service

import android.app.Activity
import sqip.internal.event.EventLogger
import sqip.internal.verification.models.NuDataVerificationStatus

/** Runs one challenge and calls back with its notification URL and outcome. */
internal interface VerificationService {
  fun verify(
    activity: Activity,
    notificationUrl: String,
    eventLogger: EventLogger,
    callback: (String, NuDataVerificationStatus) -> Unit
  )
}
