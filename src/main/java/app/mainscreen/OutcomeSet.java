/*
 * Six data-free MainScreenAction singletons, Primary through Senary, created in that order by the
 * static block. Without an equals override each compares equal only to itself, so they are told
 * apart by reference.
 */
package app.mainscreen;

public final class OutcomeSet implements MainScreenAction {
   public static final OutcomeSet Primary;
   public static final OutcomeSet Quaternary;
   public static final OutcomeSet Quinary;
   public static final OutcomeSet Secondary;
   public static final OutcomeSet Senary;
   public static final OutcomeSet Tertiary;

   static {
      OutcomeSet outcome = new OutcomeSet();
      Primary = outcome;
      outcome = new OutcomeSet();
      Secondary = outcome;
      outcome = new OutcomeSet();
      Tertiary = outcome;
      outcome = new OutcomeSet();
      Quaternary = outcome;
      outcome = new OutcomeSet();
      Quinary = outcome;
      outcome = new OutcomeSet();
      Senary = outcome;
   }
}
