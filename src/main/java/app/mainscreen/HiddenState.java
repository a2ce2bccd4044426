/*
 * ScreenState singleton, reached through Instance, whose toString gives "Hidden".
 */
package app.mainscreen;

public final class HiddenState extends ScreenState {
   public static final HiddenState Instance;

   static {
      HiddenState instance = new HiddenState();
      Instance = instance;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean matches;
         // Matching by type rather than identity keeps every HiddenState equal, and the fixed
         // hashCode stays consistent with that.
         if (other instanceof HiddenState) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }
   }

   @Override
   public int hashCode() {
      return 1879063713;
   }

   @Override
   public String toString() {
      return "Hidden";
   }
}
