/*
 * Passes each upstream value downstream only after deserializing it with the stored charset,
 * target type and channel. The upstream value is cast to the converter type that stateIndex picks,
 * and only the deserialized result reaches the downstream collector.
 */
package app.encoding

import app.events.EventConfig
import app.events.EventProducer
import app.reflect.TargetType
import io.ktor.utils.io.z_2
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

public class TextEncodingCollector(
    public val downstream: FlowCollector<Any?>,
    public val charset: Charset,
    public val targetType: TargetType,
    public val channel: z_2,
    public val stateIndex: Int,
) : FlowCollector<Any?> {

    public override suspend fun emit(message: Any?): Unit {
        // stateIndex selects which kind of converter the upstream emits
        when (stateIndex) {
            // Any stateIndex other than 0 takes the else branch, and a value of the wrong type
            // fails the cast instead of being forwarded.
            0 -> downstream.emit((message as EventConfig).deserialize(charset, targetType, channel))
            else -> downstream.emit((message as EventProducer).deserialize(charset, targetType, channel))
        }
    }
}
