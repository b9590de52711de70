package sqip

/**
 * The constructor is private, so instances come only from Builder.build. That call requires the
 * given name, and every other field defaults to null.
 */
class Contact private constructor(
      /**
   * Information about the buyer's name.
   */
  val given_name: String,

  /**
   * Information about the buyer's name.
   */
  val family_name: String? = null,

  /**
   * Information about the buyer's email address.
   */
  val email: String? = null,

  /**
   * Information about the buyer's phone number.
   */
  val phone: String? = null,

  /**
   * Information about the buyer's address line and street name.
   */
  val address_lines: List<String>? = null,

  /**
   * Information about the buyer's city.
   */
  val city: String? = null,

  /**
   * Information about the buyer's region, such as a state or province.
   */
  val region: String? = null,

  /**
   * Information about the buyer's postal code.
   */
  val postal_code: String? = null,

  /**
   * Information about the buyer's country.
   */
  val country_code: Country? = null
) {

  /**
   * Setters return this Builder for chaining. Any setter not called leaves its field null in the
   * built Contact.
   */
  class Builder {

    private var family_name: String? = null

    private var email: String? = null

    private var phone: String? = null

    private var address_lines: List<String>? = null

    private var city: String? = null

    private var region: String? = null

    private var postal_code: String? = null

    private var country_code: Country? = null

    /**
     * Unlike the other setters, this one accepts null, so a family name set earlier can be
     * cleared.
     */
    fun familyName(familyName: String?): Builder {
      family_name = familyName
      return this
    }

    fun email(email: String): Builder {
      this.email = email
      return this
    }

    fun countryCode(countryCode: Country): Builder {
      country_code = countryCode
      return this
    }

    fun region(region: String): Builder {
      this.region = region
      return this
    }

    fun city(city: String): Builder {
      this.city = city
      return this
    }

    fun addressLines(addressLines: List<String>): Builder {
      address_lines = addressLines
      return this
    }

    fun postalCode(postalCode: String): Builder {
      postal_code = postalCode
      return this
    }

    fun phone(phone: String): Builder {
      this.phone = phone
      return this
    }

    /**
     * The given name is taken here, not through a setter, so every Contact has one. Each call
     * builds a new Contact from the current values.
     */
    fun build(
      given_name: String
    ) = Contact(
        given_name = given_name,
        family_name = family_name,
        email = email,
        phone = phone,
        address_lines = address_lines,
        city = city,
        region = region,
        postal_code = postal_code,
        country_code = country_code
    )
  }

}
