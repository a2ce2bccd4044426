/*
 * Groups an optional image bitmap, canvas, draw scope and border path into one mutable value whose
 * fields all start null.
 */
package app.layout2

data class BorderCache(
    var imageBitmap: androidx.compose.ui.graphics.ImageBitmap? = null,
    var canvas: androidx.compose.ui.graphics.Canvas? = null,
    var canvasDrawScope: androidx.compose.ui.graphics.drawscope.CanvasDrawScope? = null,
    var borderPath: androidx.compose.ui.graphics.Path? = null,
)
