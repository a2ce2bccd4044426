/*
 * Answers an Android scroll capture search by picking one scrollable node and offering the system
 * a ScrollCaptureTarget for it. onScrollCaptureSearch collects candidates from the owner's root
 * through FunctionAdapter kind 0, sorts them, and wraps the chosen one in a ScrollSession that
 * gets this handler as its listener.
 */
package app.scroll.capture

import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.roundToIntRect
import app.nodes.NodeOwner
import app.semantics.collectScrollableNodes
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class ScrollCaptureHandler : ScrollSessionListener {

    val isScrollable: MutableState<Boolean> = mutableStateOf(false)

    fun onScrollCaptureSearch(
        ui: View,
        owner: NodeOwner,
        context: CoroutineContext,
        consumer: Consumer<ScrollCaptureTarget>
    ) {
        val listCandidates = mutableVectorOf<ScrollCaptureCandidate>()
        val node = owner.rootNode()
        // Kind 0 adds each candidate that collectScrollableNodes reports to listCandidates.
        collectScrollableNodes(node, 0, FunctionAdapter(0, listCandidates))
        // The sort is ascending by depth, then by viewport height, so the last item is the deepest
        // candidate and, among equal depths, the tallest. For example, depths 1 and 2 pick the
        // depth-2 node whatever its height.
        listCandidates.sortWith(
            compareBy<ScrollCaptureCandidate>({ it.depth }, { it.viewportBoundsInWindow.height })
        )
        // If no scrollable node is found, the consumer is never called.
        val candidateCandidate = listCandidates.lastOrNull() ?: return

        // Scope for the capture session, built from the given context
        val scope = CoroutineScope(context)

        val session = ScrollSession(
            node = candidateCandidate.node,
            viewportBounds = candidateCandidate.viewportBoundsInWindow,
            scope = scope,
            handler = this@ScrollCaptureHandler
        )

        // The target rectangle uses root coordinates, while the scroll bounds use the viewport in
        // window coordinates.
        val rect = candidateCandidate.coordinates.boundsInRoot()

        val position = IntOffset(candidateCandidate.viewportBoundsInWindow.left, candidateCandidate.viewportBoundsInWindow.top)
        // Top-left corner of the viewport in window coordinates
        val point = Point(position.x, position.y)

        val target = ScrollCaptureTarget(
            ui,
            rect.roundToIntRect().toAndroidRect(),
            point,
            session,
        )

        target.setScrollBounds(
            candidateCandidate.viewportBoundsInWindow.toAndroidRect(),
        )

        consumer.accept(target)
    }
}
