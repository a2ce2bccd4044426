/*
 * Implements Kotlin's Random by forwarding every call to the calling thread's ThreadLocalRandom,
 * so one shared instance draws from per-thread generators. The suppressions allow extending the
 * internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package random

import kotlin.random.AbstractPlatformRandom as AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random engine that uses [ThreadLocalRandom] to generate random numbers.
 */
public class ThreadLocalRandomSource: AbstractRandom() {

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(
        from: Int,
        until: Int
    ): Int = ThreadLocalRandom.current().nextInt(from, until)

    /**
     * Fetched on each access, so inherited methods also use the current thread's generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

}
