/*
 * Holds the billing contact, optional total and intent, which is a plain String with STORE or
 * CHARGE as nested values.
 */
package sqip.internal.verification.models

import sqip.Contact
import sqip.Money

internal data class VerificationDetails(
  val billing_contact: Contact,
  val total: Money?,
  val intent: String
){
  enum class Intent(val intent: String) {
    STORE("STORE"),
    CHARGE("CHARGE")
  }
}
