/*
 * Pairs a feature key with its string value for the features state.
 */
package nordevex

data class NordeVexKeyValue(
    val key: String,
    val value: String,
)
