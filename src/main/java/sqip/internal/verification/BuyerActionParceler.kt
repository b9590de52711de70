/*
 * Reads and writes BuyerAction values in a Parcel as a tag string, and a Charge also carries its
 * amount and currency name. create must read the fields in the same order that write emits them.
 */
package sqip.internal.verification

import android.os.Parcel

import sqip.BuyerAction
import sqip.Currency
import sqip.Money
import sqip.internal.Parceler

internal object BuyerActionParceler : Parceler<BuyerAction> {
    override fun create(parcel: Parcel): BuyerAction {
        // An unknown or null tag throws rather than falling back to a default action.
        return when (parcel.readString()) {
            "Store" -> BuyerAction.Store()
            "Charge" -> BuyerAction.Charge(Money(parcel.readInt(),Currency.valueOf(parcel.readString()!!)))
            else -> throw RuntimeException("BuyerAction must be either Store or Charge")
        }
    }

    override fun BuyerAction.write(
        parcel: Parcel,
        flags: Int
    ) {
        when (this) {
            is BuyerAction.Store -> parcel.writeString("Store")
            is BuyerAction.Charge -> {
                parcel.writeString("Charge")
                parcel.writeInt(money.amount)
                parcel.writeString(money.currencyCode.name)
            }
        }
    }
}
