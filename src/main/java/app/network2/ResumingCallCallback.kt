package app.network2

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResumingCallCallback(val continuation: CancellableContinuation<Response>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Network and I/O errors resume the waiting coroutine by throwing e where it suspended.
        continuation.resumeWith(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // Closes the response if the waiting coroutine was cancelled in the meantime.
        continuation.resume(response) { response.close() }
    }
}
