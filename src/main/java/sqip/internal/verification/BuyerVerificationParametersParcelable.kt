package sqip.internal.verification

import android.os.Parcel

import sqip.SquareIdentifier
import sqip.VerificationParameters

/**
 * Field order must match the writing side: payment source id, action, location token, then contact.
 */
internal fun Parcel.readVerifyBuyerParams(): VerificationParameters {
    return VerificationParameters(
        paymentSourceId = readString()!!,
        action = BuyerActionParceler.create(this),
        squareIdentifier = SquareIdentifier.LocationToken(readString()!!),
        contact = ContactParceler.create(this)
    )
}
