/*
 * Exposes one shared ConstantsHolder, created once at class load, as contentType.
 */
package app.content;

public abstract class ContentRegistry {
    public static final ConstantsHolder contentType = new ConstantsHolder();
}
