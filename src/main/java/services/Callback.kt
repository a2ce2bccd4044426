package services

/** Told once when the Google Play services package has been updated. */
fun interface Callback {
    fun onServicesChanged()
}
