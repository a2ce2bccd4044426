// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which no registry serves: the
// one instance keeps the exceptions the app records in memory, and sends nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private val exceptions = mutableListOf<Throwable>()

    /** The exceptions recorded so far, oldest first. */
    val recordedExceptions: List<Throwable>
        get() = synchronized(exceptions) { exceptions.toList() }

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions += throwable }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
