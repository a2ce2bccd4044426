/*
 * Three enrollment steps, declared in the order PreEnroll, Cancellation, Auth, with a read-only
 * entries list built once from values().
 */
package app.mainscreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum EnrollmentStep {
   PreEnroll,
   Cancellation,
   Auth;

   @NotNull
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

}
