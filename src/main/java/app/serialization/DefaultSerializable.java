/*
 * Empty implementation of ValueSerializable that adds no members.
 */
package app.serialization;

public final class DefaultSerializable implements ValueSerializable {
}
