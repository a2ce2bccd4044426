package app.ui

import b1.b_2

class DimensionLambda(val config: b_2) : Function1<Number, kotlin.Any> {
    override fun invoke(value: Number): kotlin.Any {
        // The argument is converted and then ignored, so the result is always config.z(56).
        value.toFloat()
        return config.z(56)
    }
}
