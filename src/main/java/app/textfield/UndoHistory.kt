package app.textfield

import app.input.EditorValue
import com.google.android.gms.internal.measurement.k2_2

class UndoHistory {

    /** Newest undo entry; each entry links to the previous one through its `d` field. */
    var head: k2_2? = null

    var tail: k2_2? = null

    var totalLength: Int = 0

    var lastEventTime: Long? = null

    /** When true, the next stale check commits regardless of the elapsed time. */
    var forceCommit: Boolean = false

    val maxLength: Int = 100_000

    /**
     * Pushes [state] as a new undo entry unless it equals the newest one.
     * An entry with the same text is replaced in place instead. Once the
     * summed text length exceeds [maxLength], the oldest entry is dropped.
     */
    fun pushState(state: EditorValue) {
        // Any push clears the force flag, even when the push is then ignored.
        forceCommit = false

        // A state equal to the newest entry adds nothing and leaves totalLength unchanged.
        if (state == head?.e as EditorValue?) {
            return
        }

        // Same text: update the newest entry in place so the selection stays fresh
        if (state.annotatedText.text == (head?.e as EditorValue?)?.annotatedText?.text) {
            head?.e = state
            return
        }

        val currentHead = head
        head = k2_2(currentHead, 1, state)
        // A new entry makes any redo history unreachable.
        tail = null // clear redo branch

        totalLength += state.annotatedText.text.length
        if (totalLength > maxLength) {
            // Once over the limit, this walks to the second-oldest entry and cuts its link, which
            // drops exactly one oldest entry per push. A lone entry is never dropped.
            var oldest = head
            if ((oldest?.d as k2_2?) != null) {
                // Walk to the entry just before the oldest one
                while (true) {
                    val afterNext = (oldest?.d as k2_2?)?.d as k2_2?
                    if (afterNext == null) {
                        break
                    }
                    oldest = oldest?.d as k2_2?
                }
                if (oldest == null) {
                    return
                }
                oldest.d = null
                return
            }
        }
    }

    companion object {
        /**
         * Commits [state] unless the previous commit was at most 5 seconds ago
         * and [forceCommit] is not set.
         */
        @JvmStatic
        fun commitIfStale(history: UndoHistory, state: EditorValue) {
            val now = System.currentTimeMillis()
            if (!history.forceCommit) {
                val last = history.lastEventTime
                // A null last time counts as 0, so the first call always commits. With the last
                // commit at 10000, a call at 15000 is ignored and one at 15001 commits.
                if (now <= (last ?: 0L) + 5000) {
                    return
                }
            }
            history.lastEventTime = now
            history.pushState(state)
        }
    }
}
