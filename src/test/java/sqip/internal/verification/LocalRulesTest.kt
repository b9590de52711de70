/*
 * Checks rules that need no server: the list extensions that test for, find and count incomplete
 * challenges, the Parcel round trip of VerifyBuyerParametersParcelable, and how results are
 * delivered and read. challenge fixes the error details, so only the type, the status, the NuData
 * status and the notification URL vary between cases.
 */
package sqip.internal.verification

import android.content.Intent
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Country
import sqip.Currency
import sqip.Flows
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.verification.models.ConnectChallengeError
import sqip.internal.verification.models.ConnectChallengeErrorCategory
import sqip.internal.verification.models.ConnectChallengeStatus
import sqip.internal.verification.models.ConnectChallengeType
import sqip.internal.verification.models.ConnectErrorCodes
import sqip.internal.verification.models.NuDataVerificationStatus

@RunWith(RobolectricTestRunner::class)
class LocalRulesTest {
  private fun challenge(type: ConnectChallengeType, status: ConnectChallengeStatus, nudata: NuDataVerificationStatus, url: String = "u") =
    VerificationChallenge(type, status,
      ConnectChallengeError(ConnectErrorCodes("c", "d", "f", "x"), "d", "f", ConnectChallengeErrorCategory.API_ERROR),
      NuDataVerification(nudata, url))

  @Test fun challengeRules() {
    // unknown is pending but of the unknown type; pending has a pending status with NuData
    // COMPLETED; done has a COMPLETED status with NuData FAILED.
    val unknown = challenge(ConnectChallengeType.UNKNOWN_CHALLENGE_TYPE, ConnectChallengeStatus.PENDING, NuDataVerificationStatus.PENDING)
    val pending = challenge(ConnectChallengeType.NUDATA_THREEDS, ConnectChallengeStatus.PENDING, NuDataVerificationStatus.COMPLETED, "p")
    val done = challenge(ConnectChallengeType.NUDATA_THREEDS, ConnectChallengeStatus.COMPLETED, NuDataVerificationStatus.FAILED)
    // Incompleteness follows the challenge status and type and not the NuData status, so neither
    // unknown nor done counts.
    assertFalse(listOf(unknown, done).containsIncompleteChallenge())
    assertTrue(listOf(unknown, pending).containsIncompleteChallenge())
    assertEquals("p", listOf(unknown, pending).findFirstIncompleteChallenge().nudata_verification.notification_url)
    // The two pending challenges have NuData COMPLETED and done has NuData FAILED, so the count of
    // 2 follows the NuData status.
    assertEquals(2, listOf(pending, pending, done).countCompletedChallenges())
  }

  private fun roundTrip(params: VerificationParameters): VerificationParameters {
    val parcel = Parcel.obtain()
    VerifyBuyerParametersParcelable(params).writeToParcel(parcel, 0)
    // Rewinds to the start; without this the read would begin past the written data.
    parcel.setDataPosition(0)
    return VerifyBuyerParametersParcelable.CREATOR.createFromParcel(parcel).params.also { parcel.recycle() }
  }

  @Test fun parametersSurviveAParcel() {
    // Every Contact field is set here, so the round trip checks each one; the Store case below
    // sets only the given name, so it checks that nulls survive.
    val full = Contact.Builder().familyName("Lovelace").email("a@b.c").phone("123").addressLines(listOf("1 St", "Flat 2"))
      .city("London").region("LDN").postalCode("N1").countryCode(Country.GB).build("Ada")
    val charge = roundTrip(VerificationParameters("src", BuyerAction.Charge(Money(250, Currency.EUR)), SquareIdentifier.LocationToken("loc"), full))
    assertEquals(listOf("src", BuyerAction.Charge(Money(250, Currency.EUR)), "loc"),
      listOf(charge.paymentSourceId, charge.action, (charge.squareIdentifier as SquareIdentifier.LocationToken).tokenId))
    with(charge.contact) {
      assertEquals(listOf("Ada", "Lovelace", "a@b.c", "123", listOf("1 St", "Flat 2"), "London", "LDN", "N1", Country.GB),
        listOf(given_name, family_name, email, phone, address_lines, city, region, postal_code, country_code))
    }
    val store = roundTrip(VerificationParameters("src", BuyerAction.Store(), SquareIdentifier.LocationToken("loc"), Contact.Builder().build("Ada")))
    assertTrue(store.action is BuyerAction.Store)
    with(store.contact) {
      assertEquals("Ada", given_name)
      listOf(family_name, email, phone, address_lines, city, region, postal_code, country_code).forEach { assertNull(it) }
    }
  }

  @Test fun resultsAreDeliveredOnlyWhenPresentAndReadOnlyAsTheirKind() {
    // Neither a missing Intent nor one without a result calls the callback.
    assertNull(Flows.result(null))
    assertNull(Flows.result(Intent().putExtra("other", true)))
    val error = BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.FAILED, "m", "d", "dm")
    // Reading the value of the other kind throws instead of returning null.
    assertThrows(IllegalStateException::class.java) { error.successValue }
    assertThrows(IllegalStateException::class.java) { BuyerVerificationResult.Success(true, "t").errorValue }
  }
}
