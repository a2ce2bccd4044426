/*
 * Stateless singleton Destination, reached through Instance.
 */
package app.resetpassword;

public final class NoneDestination extends Destination {
    public static final NoneDestination Instance = new NoneDestination();
}
