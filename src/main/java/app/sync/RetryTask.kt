package app.sync

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.IndexedAction
import app.sync.db.CleanupTask
import app.sync.db.EventDatabase
import app.sync.lock.SyncLockException
import app.sync.model.SyncRequest
import app.sync.time.Clock
import app.ui.wheelpicker.IdleScrollListener
import app.ui.wheelpicker.WheelRecyclerView
import app.util.IndexedFunction
import java.util.Objects

/**
 * One runnable covers two jobs chosen by kind. The index holds the scroll position or the attempt
 * count, depending on which secondary constructor built it.
 */
class RetryTask private constructor(

	/**
	 * Task kind: 0 runs a sync request, 1 scrolls to a position.
	 */
	val kind: Int,
	val index: Int,
	val target: Any,
	val argument: Any,
	val callback: Any?
) : Runnable {
	/**
	 * Creates a task that scrolls the wheel to the given position.
	 */
	constructor(
		recyclerView: WheelRecyclerView,
		position: Int,
		idleListener: IdleScrollListener,
		onCentered: (() -> Unit)?
	) : this(1, position, recyclerView, idleListener, onCentered)

	/**
	 * Creates a task that runs or reschedules a sync request.
	 */
	constructor(
		syncContext: SyncContext,
		request: SyncRequest,
		attempts: Int,
		onFailure: Runnable
	) : this(0, attempts, syncContext, request, onFailure)

	/**
	 * Dispatches the action selected by [kind].
	 */
	override fun run() {
		// Only the sync constructor sets kind 0; every other kind is treated as a scroll task.
		if (kind == 0) {
			runRetry()
			return
		}

		val recyclerView: WheelRecyclerView = target as WheelRecyclerView
		val idleListener: RecyclerView.OnScrollListener = this.argument as RecyclerView.OnScrollListener
		@Suppress("UNCHECKED_CAST")
		val onCentered = callback as (() -> Unit)?
		val layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()

		// If there is no layout manager, or the view at index is not laid out, nothing happens and
		// onCentered is not called.
		if (layoutManager != null) {
			val targetView: View? = layoutManager.findViewByPosition(index)
			if (targetView != null) {
				val offset: IntArray = recyclerView.offsetCalculator
					.calculateOffset(layoutManager, targetView)

				// The idle listener is added only when a scroll really starts. A zero offset means
				// the view is already centered, so onCentered runs right away.
				if (!(offset[0] == 0) || !(offset[1] == 0)) {
					recyclerView.addOnScrollListener(idleListener)
					recyclerView.scrollByOffset(offset[0], offset[1], false)
				} else if (onCentered != null) {
					onCentered.invoke()
				}
			}
		}
	}

	/**
	 * Runs the cleanup under the guard, then executes the request when the network
	 * is connected. Otherwise the request is rescheduled with the next attempt number
	 * inside a database transaction, waiting while the database is locked.
	 *
	 * A lock failure also reschedules the request. The callback always runs afterwards.
	 */
	private fun runRetry() {
		val context = target as SyncContext
		val request = this.argument as SyncRequest
		val fallback = callback as Runnable
		val store: LessonResultStore = context.store
		val guard = context.guard
		val attempts: Int = index

		// The outer finally runs fallback on every path, including the early return after execute
		// and any thrown exception.
		try {
			// A SyncLockException anywhere in this block reschedules the request without opening a
			// transaction.
			try {
				val task: CleanupTask = Objects.requireNonNull(context.task)
				(guard as EventDatabase).runGuarded(IndexedAction(7, task))

				val networkInfo = (context.context.getSystemService("connectivity") as ConnectivityManager)
					.activeNetworkInfo
				// When connected, the request runs with the current attempt count, which is not
				// incremented.
				if (networkInfo != null && networkInfo.isConnected) {
					context.execute(request, attempts)
					return
				}

				val eventDb = guard as EventDatabase
				val db: SQLiteDatabase = eventDb.openDb()
				val lockFailure = IndexedFunction(23)
				val clock = eventDb.clock as Clock
				val start = clock.now()

				// Retries while the database is locked, until the lock timeout has passed
				while (true) {
					try {
						db.beginTransaction()
					} catch (exception: SQLiteDatabaseLockedException) {
						// Polls every 50 ms until the clock reaches start + lockTimeoutMs. For
						// example, with start 1000 and a timeout of 500, retries stop once the
						// clock reads 1500.
						if (clock.now() < eventDb.config.lockTimeoutMs + start) {
							SystemClock.sleep(50L)
							continue
						}

						lockFailure.apply(exception)
					}
					break
				}

				// The rescheduled attempt number is one higher. A request on attempt 2 is stored
				// with 3.
				try {
					(store as DefaultLessonResultStore).sync(request, attempts + 1, false)
					db.setTransactionSuccessful()
				} finally {
					// Without setTransactionSuccessful, for example when sync throws, ending the
					// transaction rolls it back.
					db.endTransaction()
				}
			} catch (exception: SyncLockException) {
				(store as DefaultLessonResultStore).sync(request, attempts + 1, false)
			}
		} finally {
			fallback.run()
		}
	}
}
