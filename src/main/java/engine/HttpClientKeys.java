package engine;

import app.ui.util.ContextKey;

import attributes.AttributeKey;

/**
 * Static context and attribute keys, each created once at class load.
 */
public abstract class HttpClientKeys {
    public static final ContextKey callContextKey = new ContextKey("call-context");
    public static final AttributeKey clientConfigKey = new AttributeKey("client-config");
}
