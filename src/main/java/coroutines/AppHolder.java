/*
 * Holds a single shared AppHolder, a mutable process-wide AppState, and a fixed AppState built
 * from three nulls.
 */
package coroutines;

import state.AppState;

import org.jetbrains.annotations.NotNull;

public final class AppHolder {
   public static AppState sharedState;
   @NotNull
   public static final AppHolder instance;
   public static final AppState emptyState;

   static {
      AppHolder holder = new AppHolder();
      instance = holder;
      emptyState = new AppState(null, null, null);
   }
}
