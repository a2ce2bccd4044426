package net.jalvovia

import Ec.k_2
import Vb.H_2

/**
 * Coroutine body that lets [owner] write into [collector].
 */
class ResumeContinuation(
    val owner: FirstItemContinuation,
    val collector: k_2,
) : suspend (H_2) -> Unit {
    /**
     * The scope argument is ignored; owner alone writes into collector.
     */
    override suspend fun invoke(scope: H_2) {
        owner.writeTo(collector)
    }
}
