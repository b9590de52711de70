package sqip

/**
 * Represents an amount and type of currency to charge the buyer.
 *
 * @property [amount] the amount of the charge in the smallest currency unit, like cents for USD.
 * @property [currencyCode] the currency of the charge.
 */
data class Money(val amount: Int, val currencyCode: Currency)
