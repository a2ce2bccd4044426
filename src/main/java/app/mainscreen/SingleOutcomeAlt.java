/*
 * A second data-free MainScreenAction singleton, distinct from SingleOutcome, reached through
 * Instance.
 */
package app.mainscreen;

public final class SingleOutcomeAlt implements MainScreenAction {
   public static final SingleOutcomeAlt Instance;

   static {
      SingleOutcomeAlt instance = new SingleOutcomeAlt();
      Instance = instance;
   }
}
