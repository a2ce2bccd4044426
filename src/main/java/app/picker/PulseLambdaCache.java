/*
 * Builds one f0.c_2 at class load from slot0, a fixed integer key and a false flag.
 */
package app.picker;

public abstract class PulseLambdaCache {
   public static final f0.c_2 Lambda;

   static {
      ComposableSlotFunction slot = ComposableSlotFunction.slot0;
      Object lambdaKey = f0.d_2.a;
      Lambda = new f0.c_2(1543777407, slot, false);
   }
}
