/*
 * Stateless action with a single shared INSTANCE, compared by identity.
 */
package app.dradario.flow;

public final class SkipAction implements DradarioAction {
    public static final SkipAction INSTANCE = new SkipAction();
}
