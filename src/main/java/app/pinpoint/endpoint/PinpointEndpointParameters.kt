/*
 * Holds the four inputs the endpoint resolver needs, read once from a builder when the object is
 * constructed. The endpoint and the region may be null, but both flags must be set. Value
 * equality, hashing and a readable toString let instances be compared and logged.
 */
package app.pinpoint.endpoint

import a3.a_2

public class PinpointEndpointParameters(
  builder: a_2
) {
  public val endpoint: String? = builder.a()

  public val region: String? = builder.b()

  /**
   * Construction fails with IllegalArgumentException if the builder leaves this flag null, and the
   * same applies to useFips.
   */
  public val useDualStack: Boolean = requireNotNull(builder.c())
  { "endpoint provider parameter #useDualStack is required" }

  public val useFips: Boolean = requireNotNull(builder.d())
  { "endpoint provider parameter #useFips is required" }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinpointEndpointParameters) return false
    if (endpoint != other.endpoint) return false
    if (region != other.region) return false
    if (useDualStack != other.useDualStack) return false
    if (useFips != other.useFips) return false
    return true
  }

  /**
   * Folds the same four fields that equals compares, using a multiplier of 31, so equal instances
   * hash alike. A null string adds 0.
   */
  override fun hashCode(): Int {
    var hash = 0
    hash = 31 * hash + (endpoint?.hashCode() ?: 0)
    hash = 31 * hash + (region?.hashCode() ?: 0)
    hash = 31 * hash + useDualStack.hashCode()
    hash = 31 * hash + useFips.hashCode()
    return hash
  }

  override fun toString(): String = buildString {
    append("PinpointEndpointParameters(")
    append("endpoint=$endpoint,")
    append("region=$region,")
    append("useDualStack=$useDualStack,")
    append("useFips=$useFips)")
  }
}
