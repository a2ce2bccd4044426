/*
 * Builds subscription product data from ProductInfo. The secondary constructor turns the trial
 * period into a day count and matches the billing period against BillingPeriod patterns, falling
 * back to INVALID; hasFreeTrial then reads the day count.
 */
package app.billing2

import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit

internal data class SubscriptionData(
    val info: ProductInfo,
    val trialDaysCount: Int,
    val billingPeriod: BillingPeriod
) : ProductData(info) {

    // Derives the trial length and billing period from the store's product info
    constructor(info: ProductInfo) : this(
        info = info,
        trialDaysCount = run {
            val duration = info.freeTrialPeriod
            // A null or blank trial period means no trial, so the count is 0.
            if (duration.isNullOrBlank()) {
                return@run 0
            }
            val startDate = LocalDate.now()
            // Period.parse accepts ISO-8601 text such as P7D and throws on anything else.
            val endDate = startDate.plus(Period.parse(duration))
            // Counting days from today makes month-based periods vary, so P1M gives 28 to 31
            // depending on the current month.
            val days = ChronoUnit.DAYS.between(startDate, endDate).toInt()
            days
        },
        billingPeriod = BillingPeriod.values().find { it.pattern == info.subscriptionPeriod }
            ?: BillingPeriod.INVALID
    )

    fun hasFreeTrial(): Boolean {
        return trialDaysCount > 0
    }
}
