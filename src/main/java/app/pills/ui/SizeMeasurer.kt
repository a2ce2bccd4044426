/*
 * Builds a layout result for a lazy-list measure pass from a width, a height and a placement
 * callback. The three-argument invoke unboxes its arguments and hands them to measureLayout.
 * measureLayout pads the width by startOffset and the height by spacing, and passes each with
 * offset to an AnimatedContentHelper bound. It then asks the measure scope of source for a layout
 * with an empty map and the given placement.
 */
package app.pills.ui

import app.function.Function3
import app.layout.MeasureResult
import app.lazylayout.LazyListMeasureScope
import app.lazylayout.LazyListMeasureScopeImpl
import app.util3.AnimatedContentHelper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SizeMeasurer(
    val source: LazyListMeasureScope,
    val offset: Long,
    val startOffset: Int,
    val spacing: Int,
    val mode: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every mode branch makes the same call, so mode does not change the result. source must be a
     * LazyListMeasureScopeImpl or the cast throws. Example: width 100 with startOffset 8 passes
     * 108 to lowerBound, and height 40 with spacing 4 passes 44 to upperBound, each with offset.
     * Int addition wraps on overflow.
     */
    fun measureLayout(
        width: Int,
        height: Int,
        placement: Function1<Any?, Any?>,
    ): MeasureResult =
        when (mode) {
            0 -> {
                (source as LazyListMeasureScopeImpl)
                    .measureScope
                    .layout(
                        AnimatedContentHelper.lowerBound(
                            width
                                .plus(startOffset),
                            offset,
                        ),
                        AnimatedContentHelper.upperBound(
                            height
                                .plus(spacing),
                            offset,
                        ),
                        emptyMap(),
                        placement,
                    )
            }

            1 -> {
                (source as LazyListMeasureScopeImpl)
                    .measureScope
                    .layout(
                        AnimatedContentHelper.lowerBound(
                            width
                                .plus(startOffset),
                            offset,
                        ),
                        AnimatedContentHelper.upperBound(
                            height
                                .plus(spacing),
                            offset,
                        ),
                        emptyMap(),
                        placement,
                    )
            }

            else -> {
                (source as LazyListMeasureScopeImpl)
                    .measureScope
                    .layout(
                        AnimatedContentHelper.lowerBound(
                            width
                                .plus(startOffset),
                            offset,
                        ),
                        AnimatedContentHelper.upperBound(
                            height
                                .plus(spacing),
                            offset,
                        ),
                        emptyMap(),
                        placement,
                    )
            }
        }

    /**
     * The first two arguments must be numbers and the third a one-argument function, or a
     * ClassCastException is thrown. As in measureLayout, every mode reaches the same call.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        return when (mode) {
            0 -> {
                measureLayout(
                    (p1 as Number).toInt(),
                    (p2 as Number).toInt(),
                    p3 as Function1<Any?, Any?>,
                )
            }

            1 -> {
                measureLayout(
                    (p1 as Number).toInt(),
                    (p2 as Number).toInt(),
                    p3 as Function1<Any?, Any?>,
                )
            }

            else -> {
                measureLayout(
                    (p1 as Number).toInt(),
                    (p2 as Number).toInt(),
                    p3 as Function1<Any?, Any?>,
                )
            }
        }
    }
}
