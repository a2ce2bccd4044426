/*
 * Okio async timeout tied to one Http2Stream. When the timer fires, it cancels the stream. Then,
 * unless a ping on the connection is still waiting for its pong, it counts a new ping, sets a
 * one-second pong deadline and queues a ping task on the connection's writer queue. checkTimeout
 * stops the timer with exit and throws a SocketTimeoutException if the timer had expired.
 */
package app.net;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.Unit;

import app.dispatch2.DispatchLambda;

import okio.AsyncTimeout;

public final class PingTimeout extends AsyncTimeout {
    public final Http2Stream stream;

    public PingTimeout(Http2Stream http2Stream) {
        this.stream = http2Stream;
    }

    @Override
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            // The original IO failure is kept as the cause when one is given; checkTimeout passes
            // null.
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        // The stream is closed with CANCEL before the ping check, so it is cancelled even when no
        // ping is sent.
        this.stream.closeLater(ErrorCode.CANCEL);
        ChatOpenedEvent connection = this.stream.connection;
        // The ping and pong counters are read and updated under the connection lock, so two
        // timeouts that fire together cannot both count a new ping.
        synchronized (connection) {
            long j2 = connection.pongsReceived;
            long j3 = connection.pingsSent;
            // A ping is still waiting for its pong.
            if (j2 < j3) {
                return;
            }
            // For example, with 3 sent and 3 received, the count becomes 4 and one reply is now
            // due.
            connection.pingsSent = j3 + 1;
            // The pong is expected within one second: 1,000,000,000 ns.
            connection.pongDeadlineNanos = System.nanoTime() + 1000000000;
            Unit unit = Unit.INSTANCE;
        }
        // This is queued outside the lock; the task name is the connection name followed by "
        // ping".
        sc.c_2.c(connection.writerQueue, com.amplifyframework.auth.cognito.actions.a_2.l(new StringBuilder(), connection.connectionName, " ping"), 0, new DispatchLambda(17, connection), 6);
    }

    public final void checkTimeout() {
        try {
            if (exit()) {
                throw newTimeoutException(null);
            }
        } catch (Throwable th) {
            // rethrow lets the thrown exception leave a method that declares no checked
            // exceptions.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
