/*
 * Reads and writes a Contact as a fixed sequence of nullable strings plus one string list. The
 * create method must read fields in exactly the order write emits them: given name, family name,
 * email, phone, address lines, city, region, postal code, then country.
 */
package sqip.internal.verification

import android.os.Parcel
import sqip.Contact
import sqip.Country
import sqip.internal.Parceler

internal object ContactParceler : Parceler<Contact> {
  override fun create(parcel: Parcel): Contact {
    val builder = Contact.Builder()
    val givenName: String? = parcel.readString()
    val familyName: String? = parcel.readString()
    val email: String? = parcel.readString()
    val phone: String? = parcel.readString()
    val addressLines: MutableList<String>? = parcel.createStringArrayList()
    val city: String? = parcel.readString()
    val region: String? = parcel.readString()
    val postalCode: String? = parcel.readString()
    val countryCode: String? = parcel.readString()

    familyName?.let { builder.familyName(it) }
    email?.let { builder.email(it) }
    phone?.let { builder.phone(it) }
    // An empty address list is skipped, so the builder keeps its default.
    addressLines?.let { if (it.isNotEmpty()) builder.addressLines(it) }
    city?.let { builder.city(it) }
    region?.let { builder.region(it) }
    postalCode?.let { builder.postalCode(it) }
    // The country travels as its enum name; an unrecognised name makes valueOf throw.
    countryCode?.let { builder.countryCode(Country.valueOf(it)) }

    // The given name is required, so a parcel written with a null given name fails here.
    return builder.build(givenName!!)
  }

  override fun Contact.write(parcel: Parcel, flags: Int) {
    parcel.writeString(given_name)
    parcel.writeString(family_name)
    parcel.writeString(email)
    parcel.writeString(phone)
    parcel.writeStringList(address_lines)
    parcel.writeString(city)
    parcel.writeString(region)
    parcel.writeString(postal_code)
    parcel.writeString(country_code?.name)
  }
}
