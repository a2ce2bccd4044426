package app.billing2

import android.content.res.Resources
import cyvinia.menstruationtracker.fertilityapp.R
import java.util.Locale

/** The product's price for one month: a yearly price is spread over twelve months. */
internal fun pricePerMonth(data: SubscriptionData): Double =
    if (data.billingPeriod == BillingPeriod.YEARLY) data.price / 12 else data.price

/** The product's price per [period], with its currency symbol ("$3.33 / month"). */
internal fun priceText(data: SubscriptionData, resources: Resources, period: BillingPeriod): String {
    val amount = if (period == BillingPeriod.MONTHLY) pricePerMonth(data) else pricePerMonth(data) * 12
    val price = data.priceCurrencySymbol + String.format(Locale.getDefault(), "%.2f", amount)
    return resources.getString(if (period == BillingPeriod.YEARLY) R.string.payment_price_per_year else R.string.payment_price_per_month, price)
}

/** The name of a billing period ("1 month", "12 months"). */
internal fun periodLabel(period: BillingPeriod, resources: Resources): String =
    resources.getString(if (period == BillingPeriod.YEARLY) R.string.payment_period_yearly else R.string.payment_period_monthly)
