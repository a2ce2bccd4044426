/*
 * Forwards a stored set of arguments to one of two composables when called with a composer. The
 * changed argument given to invoke is ignored, and the stored changed value is used in its place.
 * Kind 0 casts the fields to calendar types and calls CalendarRepository. Any other kind treats
 * onDateSelected as a ComposableLambda and passes it the six remaining fields.
 */
package app.ui

import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambda
import picker.DateSelection
import runtime.ChangedFlags
import runtime.Composer

class ForwardingLambda2(

    @JvmField val onDateSelected: Any?,

    @JvmField val dateState: Any?,

    @JvmField val yearRange: Any?,

    @JvmField val colors: Any?,

    @JvmField val unused: Any?,

    @JvmField val modifier: Any?,

    @JvmField val calendarModel: Any?,

    @JvmField val changed: Int,

    @JvmField val kind: Int

) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(

        composer: Composer,

        changed: Int

    ) {

        when (kind) {

            // The fields are cast by position, not by name. For example, dateState becomes the
            // Boolean predicate and yearRange becomes the DateSelection.
            0 -> CalendarRepository(

                onDateSelected

                    as Long?,

                dateState

                    as Function1<Long, Boolean>,

                yearRange

                    as DateSelection,

                colors

                    as IntRange,

                unused

                    as CalendarModel,

                modifier

                    as SelectableDates,

                calendarModel

                    as DatePickerColors,

                composer,

                ChangedFlags.update(this.changed or 1)
            )

            else -> {

                val lambda = onDateSelected as ComposableLambda

                // Here 1 is or-ed after ChangedFlags.update, while kind 0 or-s it in before the
                // update.
                val flags = ChangedFlags.update(this.changed) or 1

                lambda.invoke(

                    dateState,

                    yearRange,

                    colors,

                    unused,

                    modifier,

                    calendarModel,

                    composer,

                    flags
                )
            }
        }
    }
}
