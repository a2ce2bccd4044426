/*
 * Keeps nine values captured at construction and, when invoked with an X.o_2 and an int, passes
 * them all to PopupLayout.popupLayout together with that X.o_2.
 */
package app.mainscreen

import X.t1_2
import layouts.PopupLayout

class ContentInvoker(
    val changed: t1_2<*>,
    val content: t1_2<*>,
    val `object`: Function2<*, *, *>,
    val content_1: Function0<*>,
    val state: Function0<*>,
    val onClick: Function0<*>,
    val content_2: Function0<*>,
    val force: Function2<*, *, *>,
    val transitionSpec: Int
) : Function2<X.o_2?, Int, Unit> {

    /**
     * The int p2 is ignored; transitionSpec is sent on with bit 0 set, so 4 becomes 5 and 5 stays
     * 5.
     */
    override fun invoke(p1: X.o_2?, p2: Int) {
        PopupLayout.popupLayout(
            changed,
            content,
            `object`,
            content_1,
            state,
            onClick,
            content_2,
            force,
            p1,
            X.u_2.q(transitionSpec or 1)
        )
    }
}
