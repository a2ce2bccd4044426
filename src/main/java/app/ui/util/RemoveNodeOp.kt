/*
 * Atomic operation that succeeds only while the job still has the expected state, then swaps
 * itself out of the affected node's link.
 */
package app.ui.util

import kotlinx.coroutines.internal.LockFreeLinkedListNode

public class RemoveNodeOp(public val node: LockFreeLinkedListNode, public val job: Job, public val expectedState: Any?) : AtomicOp() {

    public var next: LockFreeLinkedListNode? = null

    override fun prepare(affected: Any?): Symbol? {
        return if (job.state === expectedState) null else FlowResolver.instance
    }

    override fun complete(affected: Any?, failure: Any?) {
        affected as LockFreeLinkedListNode
        val success = failure == null
        // Success installs the node and failure installs the stored next; a null next on failure
        // leaves the link untouched.
        val update = if (success) node else next
        if (update != null) {
            do {
                if (LockFreeLinkedListNode.a.compareAndSet(affected, this, update)) {
                    if (success) {
                        node.l(next!!)
                    }
                    return
                }
            } while (LockFreeLinkedListNode.a.get(affected) === this)
        }
    }

}
