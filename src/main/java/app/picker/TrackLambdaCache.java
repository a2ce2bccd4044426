/*
 * Builds one f0.c_2 at class load from slot1, a fixed integer key and a false flag.
 */
package app.picker;

public abstract class TrackLambdaCache {
   public static final f0.c_2 Lambda;

   static {
      ComposableSlotFunction slot = ComposableSlotFunction.slot1;
      Object lambdaKey = f0.d_2.a;
      Lambda = new f0.c_2(1947443110, slot, false);
   }
}
