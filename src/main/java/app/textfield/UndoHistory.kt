package app.textfield

import androidx.compose.ui.text.input.TextFieldValue as EditorValue

class UndoHistory {

    /** One undo entry: a state and the entry pushed before it. */
    class Entry(var next: Entry?, var value: EditorValue)

    /** Newest undo entry; each entry links to the previous one through its `next` field. */
    var head: Entry? = null

    var tail: Entry? = null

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
        if (state == head?.value) {
            return
        }

        // Same text: update the newest entry in place so the selection stays fresh
        if (state.annotatedString.text == (head?.value)?.annotatedString?.text) {
            head?.value = state
            return
        }

        val currentHead = head
        head = Entry(currentHead, state)
        // A new entry makes any redo history unreachable.
        tail = null // clear redo branch

        totalLength += state.annotatedString.text.length
        if (totalLength > maxLength) {
            // Once over the limit, this walks to the second-oldest entry and cuts its link, which
            // drops exactly one oldest entry per push. A lone entry is never dropped.
            var oldest = head
            if (oldest?.next != null) {
                // Walk to the entry just before the oldest one
                while (true) {
                    val afterNext = oldest?.next?.next
                    if (afterNext == null) {
                        break
                    }
                    oldest = oldest?.next
                }
                if (oldest == null) {
                    return
                }
                oldest.next = null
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
