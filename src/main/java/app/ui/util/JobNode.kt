/*
 * Base for handlers attached to a job that are invoked with a possible cause and can detach
 * themselves; remove() either unlinks the node from the job's list or, if the node alone is the
 * job's state, resets that state to EMPTY_ACTIVE, retrying each compare-and-set.
 */
package app.ui.util

import kotlinx.coroutines.internal.LockFreeLinkedListNode

public abstract class JobNode : LockFreeLinkedListNode(), BbtContinuation, ExitData, (Throwable?) -> Unit {

    /**
     * Lateinit: remove(), getParent() and toString() throw if it is unset.
     */
    public lateinit var job: Job

    override fun remove() {
        val job = this.job
        while (true) {
            val state = job.state
            if (state !is JobNode) {
                // The node sits in the job's list: unlink it from there
                if (state is ExitData && state.segment() != null) {
                    while (true) {
                        val next = m()
                        // A marker or a self-link means the node is already unlinked.
                        if (next is RemovedMarker) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        next as LockFreeLinkedListNode
                        var removed = LockFreeLinkedListNode.e.get(next) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(next)
                            LockFreeLinkedListNode.e.set(next, removed)
                        }
                        // Retry only while the link still holds the same successor; otherwise
                        // reread it.
                        do {
                            if (LockFreeLinkedListNode.a.compareAndSet(this, next, removed)) {
                                next.h()
                                return
                            }
                        } while (LockFreeLinkedListNode.a.get(this) === next)
                    }
                }
                return
            }
            // Another node holds the state, so this one is no longer attached.
            if (state !== this) {
                return
            }
            // This node is the job's whole state: reset it to the empty active state
            do {
                // Once the state changes, the outer loop rereads it and decides again.
                if (Job.stateUpdater.compareAndSet(job, state, EMPTY_ACTIVE)) {
                    return
                }
            } while (Job.stateUpdater.get(job) === state)
        }
    }

    override fun isActive(): Boolean = true

    override fun segment(): TransitionSegment? = null

    open fun getParent(): DisabledContinuation = job

    public abstract override fun invoke(cause: Throwable?)

    override fun toString(): String = "${javaClass.simpleName}@$hexAddress[job@${job.hexAddress}]"

}
