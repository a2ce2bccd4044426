/*
 * Holds the attribute key under which engine capabilities are stored.
 */
package engine;

import io.ktor.util.AttributeKey;

import io.ktor.client.plugins.HttpTimeout;

import kotlin.collections.SetsKt;

public abstract class EngineDefaults {
    public static final AttributeKey engineCapabilities = new AttributeKey("EngineCapabilities");

    static {
        SetsKt.setOf(HttpTimeout.Plugin);
    }
}
