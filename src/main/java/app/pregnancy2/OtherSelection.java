/*
 * Stateless shared instance for a selection outside the other kinds.
 */
package app.pregnancy2;

public final class OtherSelection implements DateSelection {

    public static final OtherSelection INSTANCE = new OtherSelection();
}
