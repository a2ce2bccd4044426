// Stand-in for Firebase Performance's Trace (com.google.firebase.perf.metrics), which no registry
// serves: it records its start and stop times and its attributes, and sends nothing.
package com.google.firebase.perf.metrics

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.util.Timer

class Trace private constructor(val name: String) : Parcelable {
    private val attributes = LinkedHashMap<String, String>()

    var startTime: Timer? = null
        private set
    var endTime: Timer? = null
        private set

    fun start() {
        // Starting twice throws here; Firebase Performance only logs an error.
        check(startTime == null) { "Trace '$name' has already started." }
        startTime = Timer()
    }

    fun stop() {
        // Stopping a trace that never started, or stopping it twice, changes nothing.
        if (startTime == null || endTime != null) return
        endTime = Timer()
    }

    /**
     * Attribute names, values and count go unchecked here, unlike Firebase Performance, which
     * limits them.
     */
    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttribute(attribute: String): String? = attributes[attribute]

    fun getAttributes(): Map<String, String> = HashMap(attributes)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeMap(attributes)
        out.writeParcelable(startTime, 0)
        out.writeParcelable(endTime, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmStatic
        fun create(name: String) = Trace(name)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Trace> {
            override fun createFromParcel(source: Parcel): Trace {
                val trace = Trace(source.readString()!!)
                @Suppress("UNCHECKED_CAST")
                source.readMap(trace.attributes as MutableMap<Any?, Any?>, Trace::class.java.classLoader)
                trace.startTime = source.readParcelable(Timer::class.java.classLoader)
                trace.endTime = source.readParcelable(Timer::class.java.classLoader)
                return trace
            }

            override fun newArray(size: Int) = arrayOfNulls<Trace>(size)
        }
    }
}
