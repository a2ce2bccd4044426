/*
 * Builds an asynchronous Handler for a given Looper. On API 28 and above it calls the static
 * createAsync factory found by reflection. Below that it uses a hidden three-argument constructor,
 * and falls back to a plain Handler when that constructor is absent. When the object initializes,
 * the main looper's handler is wrapped as a coroutine dispatcher, and any failure leaves that
 * dispatcher null instead of throwing.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.asCoroutineDispatcher

@Suppress("PrivateApi", "TooGenericExceptionCaught", "SwallowedException")
public object MainThreadHandler {
    public const val ZERO: Int = 0
    private val HANDLER_RESULT = runCatching {
        createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    public fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            // Asynchronous handler, looked up reflectively
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            )

            // The receiver is null because createAsync is static.
            val handler = method.invoke(null, looper) as Handler
            return handler
        }

        val constructor: Constructor<Handler>

        // Hidden constructor taking an async flag; plain handler if it is missing
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }

        // Arguments follow the constructor's order: the looper, a null callback and true for the
        // async flag.
        return constructor.newInstance(looper, null, true)
    }
}
