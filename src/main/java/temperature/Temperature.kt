package temperature

/**
 * A body temperature as the user enters it, in the unit of their profile.
 */
sealed class Temperature {
    abstract val value: Float

    data class Celsius(override val value: Float) : Temperature()

    data class Fahrenheit(override val value: Float) : Temperature()
}
