// Stand-in for Firebase Performance's Timer (com.google.firebase.perf.util), which no registry
// serves: a wall-clock and elapsed-realtime pair in microseconds.
package com.google.firebase.perf.util

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import java.util.concurrent.TimeUnit

class Timer(private val wallClockMicros: Long, private val elapsedRealtimeMicros: Long) : Parcelable {
    constructor() : this(
        TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()),
        TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()),
    )

    val micros: Long get() = wallClockMicros

    /** Microseconds from this timer to [end]. */
    fun getDurationMicros(end: Timer): Long = end.elapsedRealtimeMicros - elapsedRealtimeMicros

    /** Microseconds from this timer to now. */
    fun getDurationMicros(): Long = getDurationMicros(Timer())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(wallClockMicros)
        out.writeLong(elapsedRealtimeMicros)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Timer> {
            override fun createFromParcel(source: Parcel) = Timer(source.readLong(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Timer>(size)
        }
    }
}
