/*
 * Stateless action with a single shared INSTANCE, compared by identity.
 */
package app.dradario.flow;

public final class ProceedAction implements DradarioAction {
    public static final ProceedAction INSTANCE = new ProceedAction();
}
