package engine;

import attributes.AttributeKey;

import capability.EngineSetup;

import kotlin.collections.d0_2;

public abstract class EngineDefaults {
    /**
     * Shared attribute key, created once when the class is initialized.
     */
    public static final AttributeKey engineCapabilities = new AttributeKey("EngineCapabilities");

    static {
        d0_2.b(EngineSetup.DEFAULT_CAPABILITY);
    }
}
