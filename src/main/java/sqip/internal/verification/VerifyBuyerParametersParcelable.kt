/*
 * Lets VerificationParameters cross a Parcel. writeToParcel writes the payment source id, buyer
 * action, location token id, then contact. CREATOR rebuilds the object through
 * readVerifyBuyerParams, which must read in that same order.
 */
package sqip.internal.verification

import android.os.Parcel
import android.os.Parcelable
import sqip.SquareIdentifier
import sqip.VerificationParameters

/**
 * Parcelable wrapper for [VerificationParameters].
 */
internal class VerifyBuyerParametersParcelable(internal val params: VerificationParameters) : Parcelable {
  companion object CREATOR : Parcelable.Creator<VerifyBuyerParametersParcelable> {
    override fun createFromParcel(parcel: Parcel) =
        VerifyBuyerParametersParcelable(parcel.readVerifyBuyerParams())

    override fun newArray(size: Int) = arrayOfNulls<VerifyBuyerParametersParcelable>(size)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(params.paymentSourceId)
    with(BuyerActionParceler) { params.action.write(dest, flags) }
    // The cast throws ClassCastException for any identifier that is not a location token.
    val locationToken = params.squareIdentifier as SquareIdentifier.LocationToken
    dest.writeString(locationToken.tokenId)
    with(ContactParceler) { params.contact.write(dest, flags) }
  }

  override fun describeContents(): Int {
    return 0
  }
}
