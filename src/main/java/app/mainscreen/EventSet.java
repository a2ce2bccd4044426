/*
 * Three data-free SheetEvent singletons; with no equals override, each one equals only itself.
 */
package app.mainscreen;

public final class EventSet implements SheetEvent {
   public static final EventSet First;
   public static final EventSet Second;
   public static final EventSet Third;

   static {
      EventSet event = new EventSet();
      First = event;
      event = new EventSet();
      Second = event;
      event = new EventSet();
      Third = event;
   }
}
