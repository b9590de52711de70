package sqip.internal

import android.app.Application
import javax.inject.Inject

/** The host app's package name and version. */
internal class ApkInfo @Inject constructor(application: Application) {
  val packageName: String = application.packageName
  val versionName: String =
    application.packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
}
