/*
 * Bundles a check path, a path measure and a second path, all created together with the holder.
 */
package app.picker

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

class PathMeasureHolder {
    val checkPath: Path = Path()
    val pathMeasure: PathMeasure = PathMeasure()
    val pathToDraw: Path = Path()
}
