/*
 * FallbackRepository singleton, reached through Instance, with no data and the display name
 * "OpenEmailSignUp".
 */
package app.mainscreen;

public final class OpenEmailSignUpNotification implements FallbackRepository {
   public static final OpenEmailSignUpNotification Instance;

   static {
      OpenEmailSignUpNotification instance = new OpenEmailSignUpNotification();
      Instance = instance;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean matches;
         // Type-based equality plus the fixed hashCode make every OpenEmailSignUpNotification
         // interchangeable in comparisons and hash-based collections.
         if (other instanceof OpenEmailSignUpNotification) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }
   }

   @Override
   public int hashCode() {
      return 1807337817;
   }

   @Override
   public String toString() {
      return "OpenEmailSignUp";
   }
}
