/*
 * Follows a pointer gesture as a resumable state machine driven by a pointer session. It waits for
 * an initial down and then a second down. If shouldAwaitSlop asks for it, it follows a pointer
 * until a SlopDetector reports movement past the touch slop; otherwise it drags from the initial
 * down at once. While dragging it calls onStart and onDrag, then onDrag for each move along the
 * orientation axis. It ends with onEnd on lift, or with onCancel when the change is missing or
 * consumed.
 */
package app.ui3

import coroutine.Continuation
import coroutines.SuspendLambda
import geometry.CoordinateUtils
import input.InputEvent
import input.Phase
import input.Session
import input.Track
import input.TrackIds
import coroutine.core.CoroutineSingletons
import results.Results
import tracking.TrackMath

// Resume points 1..5 are the suspension labels; the others are internal steps.
private const val AFTER_INITIAL_DOWN = 1
private const val AFTER_DOWN = 2
private const val AFTER_SLOP_EVENT = 3
private const val AFTER_SLOP_FINAL = 4
private const val AFTER_DRAG_EVENT = 5
private const val SLOP_START = 6
private const val SLOP_AWAIT = 7
private const val SLOP_END = 8
private const val DRAG_START = 9
private const val DRAG_AWAIT = 10

class SwipeFlingCoroutine(
	val shouldAwaitSlop: () -> Boolean,
	val orientation: Orientation?,
	val onStart: (Track, CoordinateUtils) -> Unit,
	val onDrag: (Track, CoordinateUtils) -> Unit,
	val onCancel: () -> Unit,
	val onEnd: (Track) -> Unit,
	completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
	/**
	 * Holds the Session passed to create; invokeSuspend casts it back on every resume.
	 */
	private var scope: Any? = null
	private var stage = 0
	private var initialDown: Track? = null
	private var awaitSlop = false
	private var down: Track? = null
	/**
	 * Packed offset by which the slop was exceeded, reported as the first drag amount; it stays 0
	 * when slop waiting is skipped.
	 */
	private var overSlop = 0L
	private var slop = 0.0f
	private var pointerId = 0L
	private var detector: SlopDetector? = null
	private var candidate: Track? = null
	private var drag: Track? = null
	private var dragId = 0L

	override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
		val f = onCancel
		val f1 = onEnd
		val k = SwipeFlingCoroutine(shouldAwaitSlop, orientation, onStart, onDrag, f, f1, completion)
		k.scope = value
		return k
	}
	override fun invoke(value: Any?, completion: Any?): Any? {
		return (create(value as Session, completion as Continuation<Any?>) as SwipeFlingCoroutine).invokeSuspend(Unit)
	}
	// Waits for a down, optionally until the touch slop is passed, then reports drag steps
	// until the pointer is lifted (onEnd) or the gesture is lost (onCancel).
	override fun invokeSuspend(result: Any?): Any? {
		val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
		if (stage !in 0..5) {
			throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		val session = scope as Session
		var value: Any? = result
		var point: Int
		// On first entry the awaited down is the input for AFTER_INITIAL_DOWN; on a resume, the
		// result passed in plays that role and the loop restarts at the saved stage.
		if (stage == 0) {
			Results.throwOnFailure(result)
			stage = AFTER_INITIAL_DOWN
			value = DownAwaiting.awaitDown(session, false, Phase.Initial, this)
			if (value === suspended) {
				return suspended
			}
			point = AFTER_INITIAL_DOWN
		} else {
			Results.throwOnFailure(result)
			point = stage
		}
		while (true) {
			when (point) {
				AFTER_INITIAL_DOWN -> {
					val first = value as Track
					initialDown = first
					awaitSlop = shouldAwaitSlop()
					// Without slop waiting, the initial down is consumed right away because the
					// drag will start from it.
					if (!awaitSlop) {
						first.consume()
					}
					stage = AFTER_DOWN
					value = DownAwaiting.awaitDefaultDown(session, this, 2)
					if (value === suspended) {
						return suspended
					}
					point = AFTER_DOWN
				}
				AFTER_DOWN -> {
					down = value as Track
					overSlop = 0L
					if (awaitSlop) {
						point = SLOP_START
					} else {
						// When slop is skipped, the drag uses the initial down rather than the
						// second one, and overSlop stays 0.
						drag = initialDown
						point = DRAG_START
					}
				}
				SLOP_START -> {
					val first = down as Track
					// If the pointer is already released in the current event, drag is null, and
					// SLOP_END then DRAG_START returns without any callback.
					if (DragMath.isReleased(session.node.currentEvent, first.id)) {
						drag = null
						point = SLOP_END
					} else {
						slop = DragMath.touchSlop(session.configuration(), first.type)
						pointerId = first.id
						detector = SlopDetector(orientation)
						point = SLOP_AWAIT
					}
				}
				SLOP_AWAIT -> {
					candidate = null
					stage = AFTER_SLOP_EVENT
					value = session.awaitEvent(Phase.Main, this)
					if (value === suspended) {
						return suspended
					}
					point = AFTER_SLOP_EVENT
				}
				AFTER_SLOP_EVENT -> {
					val event = value as InputEvent
					val change = event.changes.firstOrNull { TrackIds.same((it as Track).id, pointerId) } as Track?
					if (change == null || change.isConsumed()) {
						drag = null
						point = SLOP_END
					} else if (!TrackMath.isLifted(change)) {
						// A non-null result from add is used as the over-slop offset; null keeps
						// the change as a candidate to check after the Final pass.
						val over = (detector as SlopDetector).add(change, slop)
						if (over != null) {
							change.consume()
							overSlop = over.packed
							// Normally the consume call marks the change, so drag is set; if it
							// still reads unconsumed, the detector's sum is reset and waiting goes
							// on.
							if (change.isConsumed()) {
								drag = change
								point = SLOP_END
							} else {
								(detector as SlopDetector).accumulated = 0L
								point = SLOP_AWAIT
							}
						} else {
							candidate = change
							stage = AFTER_SLOP_FINAL
							value = session.awaitEvent(Phase.Final, this)
							if (value === suspended) {
								return suspended
							}
							point = AFTER_SLOP_FINAL
						}
					} else {
						// The tracked pointer went up: follow another pressed pointer if there is one.
						val pressed = event.changes.firstOrNull { (it as Track).pressed } as Track?
						if (pressed != null) {
							pointerId = pressed.id
							point = SLOP_AWAIT
						} else {
							drag = null
							point = SLOP_END
						}
					}
				}
				AFTER_SLOP_FINAL -> {
					if ((candidate as Track).isConsumed()) {
						drag = null
						point = SLOP_END
					} else {
						point = SLOP_AWAIT
					}
				}
				SLOP_END -> {
					val found = drag
					// The slop steps set drag either to null or to a consumed change, so both lead
					// to DRAG_START; only an unconsumed drag would restart slop detection.
					point = if (found != null && !found.isConsumed()) SLOP_START else DRAG_START
				}
				DRAG_START -> {
					// A null drag means the gesture ended before slop was passed, so the coroutine
					// returns without calling onStart.
					val current = drag ?: return Unit
					// onStart and onDrag both receive the over-slop offset, which is 0 when slop
					// waiting was skipped.
					onStart(current, CoordinateUtils(overSlop))
					onDrag(current, CoordinateUtils(overSlop))
					if (DragMath.isReleased(session.node.currentEvent, current.id)) {
						onCancel()
						return Unit
					}
					dragId = current.id
					point = DRAG_AWAIT
				}
				DRAG_AWAIT -> {
					stage = AFTER_DRAG_EVENT
					value = session.awaitEvent(Phase.Main, this)
					if (value === suspended) {
						return suspended
					}
					point = AFTER_DRAG_EVENT
				}
				AFTER_DRAG_EVENT -> {
					val event = value as InputEvent
					val change = event.changes.firstOrNull { TrackIds.same((it as Track).id, dragId) } as Track?
					if (change != null) {
						if (TrackMath.isLifted(change)) {
							// If the dragged pointer lifts while another is still pressed, the
							// drag moves to that pointer without calling onEnd.
							val pressed = event.changes.firstOrNull { (it as Track).pressed } as Track?
							if (pressed != null) {
								dragId = pressed.id
								point = DRAG_AWAIT
								continue
							}
						} else {
							val delta = TrackMath.positionDelta(change, true)
							// With no orientation the full distance counts; otherwise only y or x
							// does, so a move of (5, 0) under Vertical gives 0 and is skipped.
							val along = if (orientation == null) {
								CoordinateUtils.distance(delta)
							} else if (orientation == Orientation.Vertical) {
								CoordinateUtils.yOf(delta)
							} else {
								CoordinateUtils.xOf(delta)
							}
							// No movement along the locked axis: keep waiting.
							if (along == 0.0f) {
								point = DRAG_AWAIT
								continue
							}
						}
					}
					// A missing or consumed change cancels the drag; a lift with no other pressed
					// pointer ends it.
					if (change == null || change.isConsumed()) {
						onCancel()
						return Unit
					}
					if (TrackMath.isLifted(change)) {
						onEnd(change)
						return Unit
					}
					onDrag(change, CoordinateUtils(TrackMath.positionDelta(change, false)))
					change.consume()
					dragId = change.id
					point = DRAG_AWAIT
				}
			}
		}
	}
}
