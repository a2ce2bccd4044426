package app.chat

import Ma.d_2
import Ma.e_2
import Ma.r_2
import Ma.s_2

/** Logs the response header; the response log is closed when the body is not logged or the call failed. */
class RequestLogCoroutine(
    private val plugin: r_2,
) : suspend (bb.e_2, Qa.c_2) -> Unit {

    override suspend fun invoke(context: bb.e_2, response: Qa.c_2) {
        // Nothing is logged when the level is NONE or the call carries this attribute.
        if (plugin.b == e_2.NONE || response.b().C0().a(s_2.b)) {
            return
        }
        val logger = response.b().C0().b(s_2.a) as d_2
        val header = StringBuilder()
        var failed = false
        try {
            md.j_2.e0(header, response.b().d(), plugin.b, plugin.d)
            context.d(context.b())
        } catch (cause: Throwable) {
            // A failure is added to the header text, then rethrown.
            plugin.b(header, response.b().c(), cause)
            failed = true
            throw cause
        } finally {
            logger.f(header.toString())
            // The log stays open only when the body will be logged and the call succeeded.
            if (failed || !plugin.b.body) {
                logger.b()
            }
        }
    }
}
