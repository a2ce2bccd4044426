/*
 * A ProductData variant that holds its source ProductInfo and adds no fields of its own.
 */
package app.billing2

internal data class InAppData(
    val info: ProductInfo
) : ProductData(info)
