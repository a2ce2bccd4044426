/*
 * Data-free MainScreenAction singleton reached through Instance; equality is by identity.
 */
package app.mainscreen;

public final class SingleOutcome implements MainScreenAction {
   public static final SingleOutcome Instance;

   static {
      SingleOutcome instance = new SingleOutcome();
      Instance = instance;
   }
}
