package sqip.internal.verification.service.nudata

import com.nds.threeds.core.EMVDirectoryServer

/**
 * The card networks' 3-D Secure directory servers, by registered application provider id. None
 * has its CA certificate here yet, so each is left out of the widget's configuration.
 */
internal enum class DirectoryServers(val id: String, val caCert: String? = null) {
  VISA("A000000003"),
  MASTERCARD("A000000004"),
  AMERICAN_EXPRESS("A000000025"),
  DISCOVER("A000000152"),
  JCB("A000000065");

  fun mapEmvDirServer() = EMVDirectoryServer(id, caCert)

  companion object {
    fun getAllDirectoryServers() = values().toList()
  }
}
