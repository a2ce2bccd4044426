package app.layout2

/**
 * All fields start null. As a data class, instances compare equal by these four fields.
 */
data class BorderCache(
    var imageBitmap: q0.J_2? = null,
    var canvas: q0.x_2? = null,
    var canvasDrawScope: s0.c_2? = null,
    var borderPath: q0.T_2? = null,
)
