package app.ui2

class ContentRenderer(
    val flag: Boolean,
    val content: wb.g_2?,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int
) : Function2<X.o_2?, Int, Unit> {

    /**
     * The incoming changed value is ignored. changedFlags is forwarded with bit 0 forced on, and
     * kind decides whether content is cast to Function0 or Function2.
     */
    override fun invoke(composer: X.o_2?, changed: Int) {
        when (kind) {
            0 -> V3.s_2.a(
                flag,
                content as Function0<*>,
                composer,
                changedFlags or 1,
                defaultFlags
            )
            else -> {
                o4.c_2.i(
                    flag,
                    content as Function2<*, *, *>,
                    composer,
                    changedFlags or 1,
                    defaultFlags
                )
            }
        }
    }
}
