/*
 * Bridges a suspending call that may be resumed before or after it decides to suspend. result
 * moves from UNDECIDED either to the stored outcome (resumeWith first) or to COROUTINE_SUSPENDED
 * (awaitResult first) and then RESUMED. Every step is a compare-and-set through RESULT, so racing
 * threads agree on one outcome and the delegate is resumed at most once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons.RESUMED
import kotlin.coroutines.intrinsics.CoroutineSingletons.UNDECIDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class SafeContinuation<in T> internal constructor(
    result: CoroutineSingletons?,
    private val delegate: Continuation<T>
) : Continuation<T>, CoroutineStackFrame {

    /**
     * Must stay volatile and keep the name result, because RESULT's field updater looks the field
     * up by that name.
     */
    @Volatile
    private var result: Any? = result

    public constructor(delegate: Continuation<T>) : this(UNDECIDED, delegate)

    override val context: CoroutineContext
        get() = delegate.context

    /**
     * A failed compare-and-set means another thread changed the state, so the loop rereads it and
     * retries; a second resume finds a value or RESUMED and throws.
     */
    override fun resumeWith(result: Result<T>) {
        var cur = this.result
        while (true) {
            when {
                cur === UNDECIDED -> {
                    if (RESULT.compareAndSet(this, UNDECIDED, result.value)) return
                    cur = this.result
                }

                cur === COROUTINE_SUSPENDED -> {
                    if (RESULT.compareAndSet(this, COROUTINE_SUSPENDED, RESUMED)) {
                        delegate.resumeWith(result)
                        return
                    }
                    cur = this.result
                }

                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    /**
     * Resumed first with 5, this returns 5 without suspending; called first, it returns
     * COROUTINE_SUSPENDED, and a later resumeWith resumes the delegate instead.
     */
    fun awaitResult(): Any? {
        var result = this.result
        if (result === UNDECIDED) {
            if (RESULT.compareAndSet(this, UNDECIDED, COROUTINE_SUSPENDED)) {
                return COROUTINE_SUSPENDED
            }
            result = this.result // reload volatile
        }
        when {
            result === RESUMED -> return COROUTINE_SUSPENDED // already called continuation, indicate SUSPENDED upstream
            result is Result.Failure -> throw result.exception
            else -> return result // either COROUTINE_SUSPENDED or data
        }
    }

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun toString(): String = "SafeContinuation for $delegate"

    private companion object {
        private val RESULT = AtomicReferenceFieldUpdater.newUpdater<SafeContinuation<*>, Any?>(
            SafeContinuation::class.java,
            Any::class.java as Class<Any?>,
            "result"
        )
    }
}
