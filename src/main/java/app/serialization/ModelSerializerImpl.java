/*
 * Empty implementation of ModelSerializer that adds no state or methods.
 */
package app.serialization;

public final class ModelSerializerImpl implements ModelSerializer {
}
