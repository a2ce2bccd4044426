/*
 * Gathers static helpers for three jobs: building a file-backed persistent store, creating
 * ViewModels through a no-argument constructor, and dispatching key events below API 28 the way
 * later platform versions do. The key-event helpers keep per-view state in view tags. They also
 * use companion fields that cache two reflective lookups, ActionBar.onMenuKeyEvent and
 * Dialog.mOnKeyListener. Each lookup is tried once per process, and a failed lookup is remembered
 * as null. dispatchKeyEventCompat sends an activity's or dialog's event through its window and
 * decor view, then back through KeyEvent.dispatch.
 */
package app.support

import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModel
import app.compat.KeyDispatcher
import app.compat.ViewCompatHelper
import app.compat.ViewTagHolder
import app.datastore.DataMigrationList
import app.datastore.DataStoreHolder
import app.datastore.ErrorHandler
import app.datastore.PersistentStore
import app.io.ChatState
import app.media.SharedCodecHelper
import app.state.StateFlowFactory
import app.storage.LocalFileStorage
import app.ui.VisibilityState
import app.ui.util.TaskScope
import app.ui2.CacheHolderA
import cyvinia.menstruationtracker.fertilityapp.R
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class CompatHelper {

    constructor() {
        // Only this constructor calls StateFlowFactory.create(false), and its result is not
        // stored.
        StateFlowFactory.create(false)
    }

    /**
     * The marker value is ignored. This constructor lets a subclass skip the StateFlowFactory
     * call.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int)

    companion object {

        @JvmField
        var menuKeyLookupDone = false

        @JvmField
        var onMenuKeyEventMethod: Method? = null

        @JvmField
        var onKeyListenerLookupDone = false

        @JvmField
        var onKeyListenerField: Field? = null

        @JvmStatic
        fun createDataStore(
            corruptionHandler: ErrorHandler?,
            migrations: List<*>,
            scope: TaskScope,
            produceFile: CacheHolderA,
        ): DataStoreHolder {
            // The storage combines the shared ChatState instance with a VisibilityState that wraps
            // produceFile together with the code 3.
            val storage = LocalFileStorage(ChatState.instance, VisibilityState(3, produceFile))
            // Without a corruption handler, a SharedCodecHelper is used instead.
            val handler = corruptionHandler ?: SharedCodecHelper()
            // All migrations are placed in a single DataMigrationList group.
            val groups = listOf(DataMigrationList(migrations, null))
            val store = PersistentStore(storage, groups, handler, scope)
            val holder = DataStoreHolder(store)
            // The store is wrapped twice: the returned holder contains the holder that owns the
            // PersistentStore.
            return DataStoreHolder(holder)
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel = try {
            // getDeclaredConstructor also finds a private constructor, but newInstance then throws
            // IllegalAccessException, which becomes the RuntimeException below. A constructor that
            // throws surfaces as InvocationTargetException, which these catches do not cover.
            val constructor = modelClass.getDeclaredConstructor()
            constructor.newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }

        /**
         * Below API 28, looks up the view that captured the key of this event and reports
         * whether one was found. Returns false on API 28 and later.
         */
        @JvmStatic
        fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            val weakViewMap = ViewCompatHelper.weakViewMap
            var handled = false
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val trackedViews = ViewTagHolder.trackedViews
                // The holder is created on first use and kept under a view tag, so the last event
                // and the captured keys persist across calls for the same view.
                var holder = view.getTag(R.id.tag_unhandled_key_event_manager) as ViewTagHolder?
                if (holder == null) {
                    holder = ViewTagHolder()
                    holder.listenerViews = null
                    holder.capturedKeys = null
                    holder.lastEvent = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, holder)
                }

                // The same event is only handled once
                val lastEvent = holder.lastEvent
                // The last event is compared by identity. A second call with the same object
                // returns false without looking anything up.
                if (lastEvent == null || lastEvent.get() !== event) {
                    // The event is held weakly, so the holder never keeps it alive.
                    holder.lastEvent = WeakReference(event)

                    if (holder.capturedKeys == null) {
                        holder.capturedKeys = SparseArray()
                    }

                    // The !! holds because the array was created just above when it was missing.
                    val capturedKeys = holder.capturedKeys!!

                    var reference: WeakReference<*>? = null

                    // A key release also ends the capture of that key
                    if (event.action == KeyEvent.ACTION_UP) {
                        // On ACTION_UP the capture for this key code is taken and removed, so
                        // later presses of that key are no longer routed to the old view.
                        val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
                        if (indexOfKey >= 0) {
                            reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>
                            capturedKeys.removeAt(indexOfKey)
                        }
                    }

                    if (reference == null) {
                        // For other actions, or for an ACTION_UP with no capture, the entry is
                        // only read and stays in place.
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }

                    if (reference != null) {
                        // A collected or detached target gets no listener calls.
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                // The newest listener first; the first that handles the event ends the loop.
                                for (i in listeners.indices.reversed()) {
                                    if ((listeners[i] as androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(target, event)) break
                                }
                            }
                        }
                        // A found capture counts as handled even when no listener ran or none
                        // accepted the event.
                        handled = true
                    }
                }
            }
            return handled
        }

        /**
         * Dispatches a key event to an activity or dialog callback the way the framework would,
         * falling back to the given view and then to the dispatcher.
         *
         * @param dispatcher The dispatcher to use; nothing is dispatched if it is `null`.
         * @param view Fallback [View] to pass this event to.
         * @param windowCallback The window callback receiving the event.
         * @param event The event to be dispatched.
         */
        @JvmStatic
        fun dispatchKeyEventCompat(
            dispatcher: KeyDispatcher?,
            view: View?,
            windowCallback: Window.Callback,
            event: KeyEvent
        ): Boolean {
            if (dispatcher == null) {
                return false
            }
            // From API 28 the dispatcher's own superDispatchKeyEvent handles the event and all
            // compat steps are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return dispatcher.superDispatchKeyEvent(event)
            }
            if (windowCallback is Activity) {
                // The activity hears about the interaction before any handler sees the event.
                windowCallback.onUserInteraction()
                val overflow = windowCallback.window

                if (overflow.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar: ActionBar? = windowCallback.actionBar
                    // The menu key goes to the action bar only when the window has the action bar
                    // feature and an action bar exists.
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // ActionBar.onMenuKeyEvent is looked up once through reflection
                        if (!menuKeyLookupDone) {
                            try {
                                // getMethod finds only public methods, so a non-public
                                // onMenuKeyEvent leaves the cached method null.
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                                    "onMenuKeyEvent",
                                    KeyEvent::class.java
                                )
                            } catch (e: NoSuchMethodException) {
                            }
                            menuKeyLookupDone = true
                        }
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                val handled = method.invoke(actionBar, event)
                                // Only a true result ends dispatch here. False, null, or an access
                                // or invocation error falls through to the window.
                                if (handled != null && handled as Boolean) {
                                    return true
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                    }
                }

                // The order is window views, then the decor view's unhandled-key listeners, then
                // KeyEvent.dispatch with the activity as callback. The method returns true when
                // either of the first two steps handles the event.
                if (!overflow.superDispatchKeyEvent(event)) {
                    val decor: View? = overflow.decorView
                    if (!ViewCompatHelper.handleUnhandledKeyEvent(decor, event)) {
                        // KeyEvent.dispatch returns the activity's own result, so an unhandled key
                        // gives false here.
                        return event.dispatch(
                            windowCallback,
                            decor?.keyDispatcherState,
                            windowCallback
                        )
                    }
                }
                return true
            }

            if (windowCallback is Dialog) {
                // The dialog's own key listener is read through reflection
                if (!onKeyListenerLookupDone) {
                    try {
                        // The private mOnKeyListener field is made accessible once. If it is
                        // absent, the lookup is still marked done and no listener is consulted.
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                    }
                    onKeyListenerLookupDone = true
                }
                val kListenerField = onKeyListenerField
                val onKeyListener = if (kListenerField != null) {
                    try {
                        // A read that fails for access reasons is treated the same as having no
                        // listener.
                        kListenerField.get(windowCallback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                // A listener returning true consumes the event. Otherwise the dialog's window
                // receives it in the same order as on the activity path.
                if (onKeyListener == null || !onKeyListener.onKey(windowCallback, event.keyCode, event)) {
                    // The !! assumes the dialog has a window; a null window throws.
                    val overflow = windowCallback.window!!
                    if (!overflow.superDispatchKeyEvent(event)) {
                        val decor: View? = overflow.decorView
                        if (!ViewCompatHelper.handleUnhandledKeyEvent(decor, event)) {
                            return event.dispatch(windowCallback, decor?.keyDispatcherState, windowCallback)
                        }
                    }
                }
                return true
            }

            // For any other callback, the fallback view's unhandled-key listeners go first, then
            // the dispatcher. A null view goes straight to the dispatcher.
            return (view != null && ViewCompatHelper.handleUnhandledKeyEvent(view, event))
                    || dispatcher.superDispatchKeyEvent(event)
        }
    }
}
