/*
 * FallbackRepository singleton, reached through Instance, with no data and the display name
 * "HideCancellationFlowNotification".
 */
package app.mainscreen;

public final class HideCancellationNotification implements FallbackRepository {
   public static final HideCancellationNotification Instance;

   static {
      HideCancellationNotification instance = new HideCancellationNotification();
      Instance = instance;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean matches;
         // Equality is by type alone, so any HideCancellationNotification matches; together with
         // the constant hashCode this lets it act as a stable key in sets and maps.
         if (other instanceof HideCancellationNotification) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }
   }

   @Override
   public int hashCode() {
      return -2079256433;
   }

   @Override
   public String toString() {
      return "HideCancellationFlowNotification";
   }
}
