/*
 * One Function1 class carries several unrelated callbacks, and `kind` picks which one runs. Kinds
 * 0 and 1 place a text field's content shifted by its horizontal or vertical scroll state. Kind 2
 * records state reads for a derived state, and kinds 3 and 4 run focus searches. Kind 5 reports
 * how far a section has scrolled into view, and every other kind turns a touch-down position into
 * a value. The fields target, offset, source and callback change meaning with kind, so each
 * constructor must be given the types its kind casts them to.
 */
package app.textfield

import android.view.MotionEvent
import app.collection.ObjectIntMap
import app.course.CourseAction2
import app.focus.FocusTarget
import app.geometry.Bounds
import app.geometry.SizeUtils
import app.ui3.ItemModifierSet
import app.layout.FocusState
import app.layout.LayoutItem
import app.layout.LayoutScope
import app.layout.MeasureScope
import app.layout.SectionState
import app.math.PositionMath
import app.runtime.DerivedState
import app.runtime.StateHolder
import app.snapshot.ListHolder
import app.snapshot.StateObject
import app.tracking.LevelHolder
import app.unit.LayoutDirection

/**
 * offset is an Int for every kind; the other three fields are cast according to kind in each
 * method below.
 */
class EventLambda private constructor(
    val kind: Int,
    val target: Any?,
    val offset: Int,
    val source: Any?,
    val callback: Any?,
) : Function1<Any?, Any?> {

    /**
     * The three secondary constructors differ only in parameter order and types, and all of them
     * forward kind unchanged.
     */
    constructor(target: Any?, offset: Int, source: Any?, callback: Any?, kind: Int) :
        this(kind, target, offset, source, callback)

    constructor(target: Any?, source: Any?, callback: Any?, offset: Int, kind: Int) :
        this(kind, target, offset, source, callback)

    constructor(target: FocusTarget, source: Any?, offset: Int, callback: Function1<*, *>, kind: Int) :
        this(kind, target, offset, source, callback)

    /** Returns the search result, or null when nothing was found but more content may follow. */
    @Suppress("UNCHECKED_CAST")
    fun onFocusResult(state: FocusState): Boolean? {
        when (kind) {
            // Kind 3 passes source as a FocusTarget and offset third; the other kind passes offset
            // first and source as Bounds.
            3 -> return androidx.compose.ui.focus.a_2.M(
                target as FocusTarget,
                source as FocusTarget,
                offset,
                callback as Function1<Any?, Any?>,
            ).let { result ->
                if (!result && state.hasMoreContent()) null else result
            }
            else -> return androidx.compose.ui.focus.a_2.L(
                offset,
                target as FocusTarget,
                source as Bounds,
                callback as Function1<Any?, Any?>,
            ).let { result ->
                if (!result && state.hasMoreContent()) null else result
            }
        }
    }

    fun placeScrollIndicator(
        scope: LayoutScope,
    ) {
        when (kind) {
            0 -> {
                val measure = target as MeasureScope
                val outerReceiver = source as HorizontalScrollLayoutModifier
                val minConstraintBound = outerReceiver.cursorOffset
                // The layout result is null when the provider returns no TextLayoutHolder, and
                // that null is passed on to cursorRect.
                val maxConstraintBound = (outerReceiver.textLayoutProvider.invoke() as TextLayoutHolder?)?.layoutResult

                // The right-to-left flag goes to cursorRect here, while the vertical branch always
                // passes false.
                val layoutDir = measure.getLayoutDirection() == LayoutDirection.Rtl
                val inner = callback as LayoutItem
                val midConstraintResult = inner.width

                val contentSize = TextFieldHelpers.cursorRect(
                    measure,
                    minConstraintBound,
                    outerReceiver.transformedText,
                    maxConstraintBound,
                    layoutDir,
                    midConstraintResult,
                )

                val spectator = ItemModifierSet.Horizontal
                val widthSpec = inner.width

                val animValue = outerReceiver.scrollState
                // The scroll state is updated from the cursor rectangle before the child is
                // placed, so the offset read just below already reflects the current cursor.
                animValue.update(spectator, contentSize, offset, widthSpec)

                // The child is placed at the negated, rounded scroll offset, so an offset of 12.6
                // places it at x = -13.
                LayoutScope.place(
                    scope,
                    inner,
                    Math.round(-animValue.offsetState.floatValue()),
                    0,
                )
            }
            else -> {
                val measure = target as MeasureScope
                val verticalReceiver = source as VerticalScrollLayoutModifier
                val minBound = verticalReceiver.cursorOffset
                val maxBound = (verticalReceiver.textLayoutProvider.invoke() as TextLayoutHolder?)?.layoutResult

                val inner = callback as LayoutItem

                val contentSize = TextFieldHelpers.cursorRect(
                    measure,
                    minBound,
                    verticalReceiver.transformedText,
                    maxBound,
                    false,
                    inner.width,
                )

                val verticalSpec = ItemModifierSet.Vertical
                // The vertical branch passes the child's height, where the horizontal branch
                // passes its width.
                val topSpec = inner.height

                val infoValue = verticalReceiver.scrollState
                infoValue.update(verticalSpec, contentSize, offset, topSpec)

                LayoutScope.place(
                    scope,
                    inner,
                    0,
                    Math.round(-infoValue.offsetState.floatValue()),
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0, 1 -> {
                placeScrollIndicator(obj as LayoutScope)
                return Unit
            }
            2 -> {
                // Reading the derived state from inside its own calculation fails at once with an
                // error.
                if (obj === (target as DerivedState)) {
                    error("A derived state calculation cannot read itself")
                }
                // Only StateObject reads are stored: the value is the smaller of level minus
                // offset and any existing entry, so level 5 with offset 2 stores 3 unless an entry
                // of 3 or less is already there.
                if (obj is StateObject) {
                    val maxValue = (source as LevelHolder).level
                    val someObjectList = callback as ObjectIntMap
                    val index = someObjectList.indexOf(obj)
                    someObjectList.store(minOf(maxValue - offset, if (index >= 0) someObjectList.values[index] else Int.MAX_VALUE), obj)
                }
                return Unit
            }
            3 -> {
                return onFocusResult(obj as FocusState)
            }
            4 -> {
                return onFocusResult(obj as FocusState)
            }
            5 -> {
                val state = obj as SectionState
                val anchorSet = target as ListHolder

                // Only 0.5 and 1.0 are ever added to the anchor set, so a size of 2 means both
                // thresholds have been reported and there is nothing left to do.
                if (anchorSet.size != 2) {
                    // Visible fraction of the section inside the root
                    val fraction: Double = (
                        (
                            (androidx.compose.ui.layout.a_2.e(state).packedSize() and 0xffffffffL).toInt() -
                                offset -
                                ((source as Function0<*>).invoke() as Number).toInt()
                            ).toFloat() / (state.packedSize() and 0xffffffffL).toInt()
                        ).toDouble()

                    // Fractions are bucketed: 0.95 or more gives 1.0, 0.5 or more gives 0.5 and
                    // anything lower gives 0, so 0.75 gives 0.5.
                    val threshold = if (fraction >= 0.95) {
                        1.0f
                    } else if (fraction >= 0.5) {
                        0.5f
                    } else {
                        0.0f
                    }

                    // Each nonzero threshold reaches the callback at most once, because it is
                    // added to the set right after it is reported.
                    if (threshold != 0.0f && !anchorSet.contains(threshold)) {
                        (callback as Function1<Any?, Any?>).invoke(CourseAction2(threshold))
                        anchorSet.add(threshold)
                    }
                }
                return Unit
            }
            else -> {
                val event = obj as MotionEvent
                // Action 0 is MotionEvent.ACTION_DOWN, so only touch-down events call target with
                // the value computed from x, the stored width, offset and the layout direction.
                if (event.action == 0) {
                    (target as Function1<Any?, Any?>).invoke(
                        PositionMath.valueAt(
                            event.x,
                            SizeUtils.width(((callback as StateHolder).value as SizeUtils).packedValue),
                            offset,
                            source as LayoutDirection,
                        ).toInt(),
                    )
                }
                // Returns true for every event, including the ones it ignores.
                return true
            }
        }
    }
}
