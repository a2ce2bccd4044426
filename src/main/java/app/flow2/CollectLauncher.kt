/*
 * Collects a snapshot flow of source and hands each value to CollectorWrapper, which relaunches
 * action in scope using one shared job reference.
 */
package app.flow2

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class CollectLauncher(
    val source: () -> Any?,
    val action: suspend (Any?) -> Unit
) {
    suspend fun collect(scope: CoroutineScope) {
        val jobRef = Ref.ObjectRef<Job?>()
        snapshotFlow(source).collect(CollectorWrapper(jobRef, scope, action))
    }
}
