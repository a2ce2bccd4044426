package app.ui.wheelpicker

/** Told the index that a wheel settles on. */
fun interface OnWheelListener {
    fun onValueChanged(picker: WheelView, index: Int)
}
