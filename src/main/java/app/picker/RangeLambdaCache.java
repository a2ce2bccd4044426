/*
 * Builds one f0.c_2 at class load from closeIconPreviewAlt, a fixed integer key and a false flag.
 */
package app.picker;

public abstract class RangeLambdaCache {
   public static final f0.c_2 Lambda;

   static {
      IconPreviewLambda preview = IconPreviewLambda.closeIconPreviewAlt;
      Object lambdaKey = f0.d_2.a;
      Lambda = new f0.c_2(1626780469, preview, false);
   }
}
