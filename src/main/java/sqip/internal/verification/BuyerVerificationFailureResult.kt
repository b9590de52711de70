/*
 * Parcelable error details that the verification activity sends back to the caller in its result
 * intent.
 */
package sqip.internal.verification

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import sqip.BuyerVerificationResult

@Parcelize
data class BuyerVerificationFailureResult(
    val code: BuyerVerificationResult.Error.Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
) : Parcelable
