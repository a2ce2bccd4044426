/*
 * Single shared ActionHandler that adds no members of its own.
 */
package app.insights;

public final class NoOpHandler implements ActionHandler {
    public static final NoOpHandler instance = new NoOpHandler();
}
