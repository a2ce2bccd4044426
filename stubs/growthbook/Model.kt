// Stand-in for the GrowthBook Kotlin SDK's model types (com.sdk.growthbook.model); see
// GrowthBook.kt.
package com.sdk.growthbook.model

class GBFeature(val defaultValue: Any?, val rules: List<Map<String, Any?>>)

class GBFeatureResult(val value: Any?, val source: String)

class GBExperiment(
    val key: String,
    val variations: List<Any?>,
    val weights: List<Double>?,
    val coverage: Double,
    val hashAttribute: String,
)

class GBExperimentResult(
    val inExperiment: Boolean,
    val variationId: Int,
    val value: Any?,
    val hashAttribute: String,
    val hashValue: String,
)
