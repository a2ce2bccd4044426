/*
 * Builds a lookup table from each Lifecycle.Event ordinal to a small case number, with ON_RESUME
 * as 1 through ON_DESTROY as 4, so switches can branch on it. Every other event stays 0.
 */
package app.highlights;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle event ordinals to the case indices used by switch statements.
public abstract class LifecycleEventMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      // The table has one slot per enum constant, so every ordinal is a valid index. Each catch
      // lets the table still build if a constant is absent.
      int[] map = new int[Lifecycle.Event.values().length];
      try {
         map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_STOP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
   }
}
