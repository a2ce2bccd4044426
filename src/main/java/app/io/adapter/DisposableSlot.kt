/*
 * Keeps at most one job handle in field a, changed only through the atomic updater. awaitCondition
 * stores a fresh job when a is empty and calls U on it if the condition holds, dispose takes the
 * handle out and calls r0, and awaitThenDispose disposes only after a false result.
 */
package app.io.adapter

import Vb.B0_2
import Vb.t_2
import Vb.u0_2
import app.util2.AnalyticsTracker
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public class DisposableSlot {

    @Volatile
    @JvmField
    public var a: Any? = null

    public fun dispose() {
        (handleUpdater.getAndSet(this, null) as t_2?)?.let { (it as u0_2).r0() }
    }

    public suspend fun awaitThenDispose(condition: () -> Boolean) {
        val dispose = !awaitCondition(condition)
        if(dispose) dispose()
    }

    // Claims the empty slot with a new job; if the condition holds, suspends on that job and returns true.
    public suspend fun awaitCondition(condition: () -> Boolean): Boolean {
        val job: B0_2 = AnalyticsTracker.createJob()
        do {
            val set = handleUpdater.compareAndSet(this, null, job)
            if(set) {
                return if(condition()) {
                    job.U()
                    true
                } else false
            }
        } while(handleUpdater.get(this) == null)
        return false
    }

    companion object {

        @JvmField
        public val handleUpdater =
            AtomicReferenceFieldUpdater.newUpdater(DisposableSlot::class.java, Any::class.java, "a")

    }

}
