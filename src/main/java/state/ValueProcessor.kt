package state

import Vb.U_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.google.crypto.tink.shaded.protobuf.C_2
import com.google.crypto.tink.shaded.protobuf.K_2
import com.google.crypto.tink.shaded.protobuf.l_2

import java.security.GeneralSecurityException

import text.TextCheck

public abstract class ValueProcessor {
    @Throws(GeneralSecurityException::class)
    public abstract fun validate(message: com.google.crypto.tink.shaded.protobuf.b_2)

    public abstract fun defaultResult(): Boolean

    public abstract fun buildFrom(message: com.google.crypto.tink.shaded.protobuf.b_2): C_2

    @Throws(K_2::class)
    public abstract fun parse(bytes: l_2): C_2

    /**
     * Either the dispatcher used by [withDispatcher] or the [TextCheck] used by [matchesRange].
     */
    private val dispatcher: Any?

    public constructor(dispatcher: CoroutineDispatcher) {
        this.dispatcher = dispatcher
    }

    public constructor(value: Any?) {
        this.dispatcher = value
    }

    public constructor() : this(U_2.b)

    /**
     * Runs the suspending action of this processor on its dispatcher.
     */
    public suspend fun withDispatcher(input: Any?): Any? = withContext(dispatcher as CoroutineDispatcher) {
        execute(input)
    }

    public abstract suspend fun execute(input: Any?): Any?

    public fun matchesRange(i: Int, sequence: CharSequence?): Boolean {
        // Rejects a null sequence and any i outside 0..length; i equal to the length is allowed.
        if (sequence == null || i < 0 || sequence.length - i < 0) throw IllegalArgumentException()
        // A null value gives defaultResult. A held dispatcher does not pass this cast.
        val algorithm = dispatcher as TextCheck? ?: return defaultResult()
        // Check code 0 means a match and 1 means no match. Any other code falls back to
        // defaultResult.
        when (algorithm.check(i, sequence)) {
            0 -> return true
            1 -> return false
            else -> return defaultResult()
        }
    }
}
