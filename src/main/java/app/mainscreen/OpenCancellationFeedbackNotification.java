/*
 * FallbackRepository singleton, reached through Instance, carrying no data and printing as
 * "OpenCancellationFeedbackFlow".
 */
package app.mainscreen;

public final class OpenCancellationFeedbackNotification implements FallbackRepository {
   public static final OpenCancellationFeedbackNotification Instance;

   static {
      OpenCancellationFeedbackNotification instance = new OpenCancellationFeedbackNotification();
      Instance = instance;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean matches;
         // Any OpenCancellationFeedbackNotification counts as equal, so a second instance would
         // still match Instance; the constant hashCode keeps hash-based collections consistent
         // with this.
         if (other instanceof OpenCancellationFeedbackNotification) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }
   }

   @Override
   public int hashCode() {
      return -1627035215;
   }

   @Override
   public String toString() {
      return "OpenCancellationFeedbackFlow";
   }
}
