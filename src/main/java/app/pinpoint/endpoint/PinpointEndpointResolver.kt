/*
 * Maps endpoint parameters to a URL string in a fixed order of precedence. A custom endpoint wins
 * outright. Otherwise the region is looked up, and the FIPS and dual-stack flags choose the host
 * prefix and suffix. Every URL goes through the same wrapping call, and each unsupported
 * combination throws instead of falling through.
 */
package app.pinpoint.endpoint

import B4.o_2
import B4.p_2
import T3.c_2
import app.util3.h_2

public class PinpointEndpointResolver : g4.b_2<PinpointEndpointParameters> {
  override suspend fun resolveEndpoint(params: PinpointEndpointParameters): g4.a_2 {
    val endpoint = params.endpoint
    val region = params.region
    val useDualStack = params.useDualStack
    val useFIPS = params.useFips
    // A custom endpoint is used as given only when both flags are off. FIPS is checked first, so
    // with both flags on, the FIPS message is the one thrown.
    if (endpoint != null) {
      if (useFIPS == true) {
        throw g4.c_2("Invalid Configuration: FIPS and custom endpoint are not supported")
      }
      if (useDualStack == true) {
        throw g4.c_2("Invalid Configuration: Dualstack and custom endpoint are not supported")
      }
      return g4.a_2(o_2.a(p_2.i, endpoint))
    }
    // A null region skips the lookup, and a null lookup result also ends at the missing-region
    // error.
    val partitionResult = region?.let { h_2.q(it, c_2.a) }
    if (partitionResult != null) {
      // This case must come before the single-flag checks, or FIPS alone would match first and use
      // field b instead of field c.
      if (useFIPS == true && useDualStack == true) {
        if (partitionResult.d == true && partitionResult.e == true) {
          return g4.a_2(o_2.a(p_2.i, "https://pinpoint-fips.${region}.${partitionResult.c}"))
        }
        throw g4.c_2("FIPS and DualStack are enabled, but this partition does not support one or both")
      }
      if (useFIPS == true) {
        if (partitionResult.d == true) {
          return g4.a_2(o_2.a(p_2.i, "https://pinpoint-fips.${region}.${partitionResult.b}"))
        }
        throw g4.c_2("FIPS is enabled but this partition does not support FIPS")
      }
      if (useDualStack == true) {
        if (partitionResult.e == true) {
          return g4.a_2(o_2.a(p_2.i, "https://pinpoint.${region}.${partitionResult.c}"))
        }
        throw g4.c_2("DualStack is enabled but this partition does not support DualStack")
      }
      // These fixed hosts apply only when neither flag is set, because each flag branch above
      // returns or throws.
      if (region == "us-east-1") {
        return g4.a_2(o_2.a(p_2.i, "https://pinpoint.us-east-1.amazonaws.com"))
      }
      if (region == "us-west-2") {
        return g4.a_2(o_2.a(p_2.i, "https://pinpoint.us-west-2.amazonaws.com"))
      }
      if (region == "us-gov-west-1") {
        return g4.a_2(o_2.a(p_2.i, "https://pinpoint.us-gov-west-1.amazonaws.com"))
      }
      return when (partitionResult.a) {
        "aws" -> g4.a_2(o_2.a(p_2.i, "https://pinpoint.${region}.amazonaws.com"))
        "aws-us-gov" -> g4.a_2(o_2.a(p_2.i, "https://pinpoint.${region}.amazonaws.com"))
        else -> g4.a_2(o_2.a(p_2.i, "https://pinpoint.${region}.${partitionResult.b}"))
      }
    }
    throw g4.c_2("Invalid Configuration: Missing Region")
  }
}
