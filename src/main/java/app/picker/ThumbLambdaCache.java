/*
 * Builds one f0.c_2 at class load from closeIconPreview, a fixed integer key and a false flag.
 */
package app.picker;

public abstract class ThumbLambdaCache {
   public static final f0.c_2 Lambda;

   static {
      IconPreviewLambda preview = IconPreviewLambda.closeIconPreview;
      Object lambdaKey = f0.d_2.a;
      Lambda = new f0.c_2(-244561658, preview, false);
   }
}
