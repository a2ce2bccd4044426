/*
 * Delays building one of two objects until invoke: a DateRangeState from date-range arguments, or
 * a ViewFactoryHolder whose layout node is returned. Each constructor sets kind and stores its
 * arguments in the same shared fields. invoke then casts them back according to kind, so what a
 * field means depends on which constructor ran.
 */
package app.ui

import android.content.Context
import android.view.View
import java.util.Locale
import kotlin.jvm.internal.Lambda
import node.Owner
import runtime.CompositionContext
import runtime.CompositionParent
import saveable.SaveableRegistry
import viewhost.ViewFactoryHolder

class FactoryLambda : Lambda<Any?>, Function0<Any?> {

    /**
     * The date-range constructor sets this to 0 and the view-host constructor sets it to 1, and
     * invoke picks its branch from it.
     */
    @JvmField val kind: Int

    /**
     * Holds the Context for kind 1 and the start value for kind 0. The fields below are shared
     * between the kinds in the same way.
     */
    @JvmField val context: Any?

    @JvmField val factory: Any?

    @JvmField val parentCompositionContext: Any?

    @JvmField val reference: Any?

    @JvmField val compositeKeyHash: Int

    @JvmField val view: Any?

    constructor(
        context: Context,
        function: Function1<*, *>,
        parent: CompositionParent?,
        registry: SaveableRegistry?,
        keyHash: Int,
        view: View?
    ) : super(0) {
        kind = 1
        this.context = context
        factory = function
        parentCompositionContext = parent
        reference = registry
        compositeKeyHash = keyHash
        this.view = view
    }

    constructor(
        start: Long?,
        end: Long?,
        range: IntRange,
        mode: Int,
        dates: SelectableDates,
        locale: Locale
    ) : super(0) {
        kind = 0
        context = start
        factory = end
        parentCompositionContext = range
        // For kind 0, compositeKeyHash carries mode, not a hash.
        compositeKeyHash = mode
        reference = dates
        view = locale
    }

    override fun invoke(): Any? {

        when (kind) {
            0 -> {

                val start = context as Long?
                val end = factory as Long?
                val range = parentCompositionContext as IntRange
                val dates = reference as SelectableDates
                val locale = view as Locale

                return DateRangeState(start, end, range, compositeKeyHash, dates, locale)
            }

            else -> {

                val hostContext = context as Context
                val function = factory as Function1<*, *>
                val parent = parentCompositionContext as CompositionContext?
                val registry = reference as SaveableRegistry?
                val hostView = view as View?
                val owner = hostView as Owner

                // The view must be non-null and implement Owner, or the cast above throws.
                return ViewFactoryHolder(hostContext, function, parent, registry, compositeKeyHash, owner).layoutNode
            }
        }
    }
}
