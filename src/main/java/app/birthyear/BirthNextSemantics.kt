package app.birthyear

import N0.u_2
import N0.v_2
import N0.x_2

object BirthNextSemantics {

    /**
     * One shared lambda. It passes each receiver to v_2.a, then to u_2.i with "birth_next".
     */
    val instance: (x_2) -> Unit = {
        v_2.a(it)
        u_2.i(it, "birth_next")
    }
}
