/*
 * Holds one shared attribute key named BodyTypeAttributeKey.
 */
package app.pipeline;

public abstract class AttributeKeys {

    public static final io.ktor.util.AttributeKey BODY_TYPE_KEY = new io.ktor.util.AttributeKey("BodyTypeAttributeKey");
}
