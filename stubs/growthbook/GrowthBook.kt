// Stand-in for the GrowthBook Kotlin SDK (com.sdk.growthbook), whose served versions have another
// API than the one the app calls. It fetches the features JSON from the host with the network
// client and evaluates each feature from that JSON against the user's attributes: conditions,
// forced values with coverage, and experiments bucketed by GrowthBook's version 1 hash.
package com.sdk.growthbook

import com.sdk.growthbook.Network.NetworkDispatcher
import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.model.GBFeature
import com.sdk.growthbook.model.GBFeatureResult
import org.json.JSONArray
import org.json.JSONObject

class GBSDKBuilder(
    private val apiKey: String,
    private val hostURL: String,
    private val attributes: Map<String, Any>,
    private val trackingCallback: (GBExperiment, GBExperimentResult) -> Unit,
    private val networkDispatcher: NetworkDispatcher,
) {
    private var refreshHandler: ((Boolean) -> Unit)? = null

    fun setRefreshHandler(refreshHandler: (Boolean) -> Unit): GBSDKBuilder = apply { this.refreshHandler = refreshHandler }

    fun initialize(): GrowthBookSDK =
        GrowthBookSDK(attributes, trackingCallback).also { sdk ->
            val url = hostURL.trimEnd('/') + "/api/features/" + apiKey
            networkDispatcher.consumeGETRequest(url, { body ->
                val parsed = runCatching { sdk.setFeatures(JSONObject(body).getJSONObject("features")) }
                refreshHandler?.invoke(parsed.isSuccess)
            }, { refreshHandler?.invoke(false) })
        }
}

class GrowthBookSDK internal constructor(
    @Volatile private var attributes: Map<String, Any>,
    private val trackingCallback: (GBExperiment, GBExperimentResult) -> Unit,
) {
    @Volatile
    private var features: Map<String, GBFeature> = emptyMap()

    internal fun setFeatures(json: JSONObject) {
        features = json.keys().asSequence().associateWith { key ->
            val feature = json.getJSONObject(key)
            @Suppress("UNCHECKED_CAST")
            GBFeature(
                plain(feature.opt("defaultValue")),
                (plain(feature.optJSONArray("rules")) as List<Map<String, Any?>>?).orEmpty(),
            )
        }
    }

    fun getFeatures(): HashMap<String, GBFeature> = HashMap(features)

    fun setAttributes(attributes: Map<String, Any>) {
        this.attributes = attributes
    }

    fun feature(id: String): GBFeatureResult {
        val feature = features[id] ?: return GBFeatureResult(null, "unknownFeature")
        for (rule in feature.rules) {
            val condition = rule["condition"] as Map<*, *>?
            if (condition != null && !matches(attributes, condition)) continue
            if (rule.containsKey("force")) {
                val coverage = (rule["coverage"] as Number?)?.toDouble()
                if (coverage != null) {
                    // Coverage and bucketing always use the version 1 hash seeded by the feature
                    // id or experiment key; a rule's hashVersion, seed or namespace is not read
                    // here, while GrowthBook applies them.
                    val hashValue = attributes[rule["hashAttribute"] as String? ?: "id"]?.toString()
                    if (hashValue.isNullOrEmpty() || hash(hashValue + id) > coverage) continue
                }
                return GBFeatureResult(rule["force"], "force")
            }
            val variations = rule["variations"] as List<*>? ?: continue
            @Suppress("UNCHECKED_CAST")
            val experiment = GBExperiment(
                rule["key"] as String? ?: id,
                variations,
                (rule["weights"] as List<Number>?)?.map { it.toDouble() },
                (rule["coverage"] as Number?)?.toDouble() ?: 1.0,
                rule["hashAttribute"] as String? ?: "id",
            )
            val result = run(experiment)
            if (result.inExperiment) {
                trackingCallback(experiment, result)
                return GBFeatureResult(result.value, "experiment")
            }
        }
        return GBFeatureResult(feature.defaultValue, "defaultValue")
    }

    private fun run(experiment: GBExperiment): GBExperimentResult {
        val hashValue = attributes[experiment.hashAttribute]?.toString().orEmpty()
        val variations = experiment.variations
        if (variations.size < 2 || hashValue.isEmpty()) {
            return GBExperimentResult(false, 0, variations.firstOrNull(), experiment.hashAttribute, hashValue)
        }
        // Weights are used as given; GrowthBook instead falls back to equal weights when their
        // count differs from the variations or their sum is not about 1.
        val weights = experiment.weights ?: List(variations.size) { 1.0 / variations.size }
        val n = hash(hashValue + experiment.key)
        // Each variation owns a bucket range as wide as its weight times the coverage.
        var start = 0.0
        weights.forEachIndexed { index, weight ->
            val end = start + experiment.coverage * weight
            if (n >= start && n < end) {
                return GBExperimentResult(true, index, variations[index], experiment.hashAttribute, hashValue)
            }
            start += weight
        }
        return GBExperimentResult(false, 0, variations[0], experiment.hashAttribute, hashValue)
    }

    private companion object {
        /** GrowthBook's version 1 hash: FNV-1a 32 bit, modulo 1000, as a fraction. */
        fun hash(value: String): Double {
            var h = 0x811c9dc5L
            for (c in value) {
                h = ((h xor c.code.toLong()) * 0x01000193L) and 0xffffffffL
            }
            return (h % 1000) / 1000.0
        }

        fun plain(value: Any?): Any? = when (value) {
            is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
            is JSONArray -> List(value.length()) { plain(value.get(it)) }
            JSONObject.NULL -> null
            else -> value
        }

        /** GrowthBook's condition language: attribute values, operators and $and/$or/$not. */
        fun matches(attributes: Map<String, Any>, condition: Map<*, *>): Boolean = condition.all { (key, expected) ->
            when (key) {
                "\$and" -> (expected as List<*>).all { matches(attributes, it as Map<*, *>) }
                "\$or" -> (expected as List<*>).let { it.isEmpty() || it.any { c -> matches(attributes, c as Map<*, *>) } }
                "\$not" -> !matches(attributes, expected as Map<*, *>)
                else -> matchesValue(attributes[key], expected)
            }
        }

        fun matchesValue(actual: Any?, expected: Any?): Boolean {
            val operators = expected as? Map<*, *>
            // Attributes are read by the whole key rather than as GrowthBook's dotted paths, and
            // operators missing below, such as $regex, $size, $all, $elemMatch and $type, give
            // false here.
            if (operators == null || operators.keys.any { (it as String).first() != '$' }) return same(actual, expected)
            return operators.all { (operator, value) ->
                when (operator) {
                    "\$eq" -> same(actual, value)
                    "\$ne" -> !same(actual, value)
                    "\$in" -> (value as List<*>).any { same(actual, it) }
                    "\$nin" -> (value as List<*>).none { same(actual, it) }
                    "\$exists" -> (actual != null) == value
                    "\$gt", "\$gte", "\$lt", "\$lte" -> {
                        val order = compare(actual, value) ?: return@all false
                        when (operator) {
                            "\$gt" -> order > 0
                            "\$gte" -> order >= 0
                            "\$lt" -> order < 0
                            else -> order <= 0
                        }
                    }
                    else -> false
                }
            }
        }

        fun same(actual: Any?, expected: Any?): Boolean =
            if (actual is Number && expected is Number) actual.toDouble() == expected.toDouble()
            else actual?.toString() == expected?.toString()

        fun compare(actual: Any?, expected: Any?): Int? = when {
            actual == null || expected == null -> null
            actual is Number && expected is Number -> actual.toDouble().compareTo(expected.toDouble())
            else -> actual.toString().compareTo(expected.toString())
        }
    }
}
