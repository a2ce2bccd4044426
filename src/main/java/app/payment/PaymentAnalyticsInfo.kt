/*
 * Analytics context for a payment screen: name and source are required, and the rest default to
 * null.
 */
package app.payment

import app.model2.PregnancyGoal

data class PaymentAnalyticsInfo(
    val screenName: String,
    val source: String,
    val userGoal: PregnancyGoal? = null,
    val screenPosition: Int? = null,
    val additionalParams: Map<String, Any?>? = null,
)
