/*
 * Runs one of several callbacks over a shared BooleanRef, chosen by mode. Mode 1 and any other
 * unlisted mode reach toggle and flip the top section.
 */
package app.layout2

import app.preferences.ExpandableSectionsState
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

/** Callbacks sharing one flag reference; [mode] selects which one runs. */
class ToggleLambda(private val expandedState: Ref.BooleanRef, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Once set, the flag latches true; otherwise it takes U. The call returns the negated
            // flag.
            0 -> { val core = p1 as H0.I0_2; expandedState.element = if (expandedState.element) true else (core as y.w0_2).U; !expandedState.element }
            2 -> if ((p1 as C0.n_2).W) { expandedState.element = false; H0.H0_2.CancelTraversal } else H0.H0_2.ContinueTraversal
            // Consumes one newline at the current position and sets the flag; any other byte
            // leaves both the buffer and the flag unchanged.
            3 -> { val buf = p1 as ByteBuffer; if (buf.get(buf.position()) == '\n'.code.toByte()) { (buf as Buffer).position(buf.position() + 1); expandedState.element = true }; Unit }
            else -> toggle(p1 as ExpandableSectionsState)
        }
    }

    /**
     * Stores the flipped value in the flag and returns a copy: mode 4 flips the bottom section and
     * mode 5 the middle one.
     */
    private fun toggle(current: ExpandableSectionsState): ExpandableSectionsState =
        when (mode) {
            4 -> { expandedState.element = !current.bottomExpanded; current.copy(bottomExpanded = expandedState.element) }
            5 -> { expandedState.element = !current.middleExpanded; current.copy(middleExpanded = expandedState.element) }
            else -> { expandedState.element = !current.topExpanded; current.copy(topExpanded = expandedState.element) }
        }
}
