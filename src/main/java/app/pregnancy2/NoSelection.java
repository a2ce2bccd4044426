/*
 * Stateless shared instance that stands for no date being chosen.
 */
package app.pregnancy2;

public final class NoSelection implements DateSelection{

    public static final NoSelection INSTANCE = new NoSelection();
}
