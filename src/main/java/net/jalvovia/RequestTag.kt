/*
 * Groups an execution context, a coroutine context and a metrics collector into one immutable
 * value.
 */
package net.jalvovia

import C4.a_2
import kotlin.coroutines.CoroutineContext
import metrics.TipStateCollector

internal data class SdkRequestTag(
    val execContext: a_2,
    val callContext: CoroutineContext,
    val metrics: TipStateCollector,
)
