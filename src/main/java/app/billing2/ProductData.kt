/*
 * Copies a ProductInfo's display fields once, at construction, and derives a currency symbol and a
 * shortened name from them.
 */
package app.billing2

import java.util.Currency

internal sealed class ProductData(
    info: ProductInfo
) {
    val storeId: String = info.storeId
    val price: Double = info.price
    val priceCurrencyCode: String = info.priceCurrencyCode
    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217, and
     * the symbol follows the default locale.
     */
    val priceCurrencySymbol: String = Currency.getInstance(priceCurrencyCode).symbol
    /**
     * Keeps the text before the first " (", so "Pro (App)" becomes "Pro", while a name without "
     * (" stays whole.
     */
    val localName: String = info.localName.substringBefore(" (")
}
