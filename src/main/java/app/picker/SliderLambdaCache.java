/*
 * Creates six f0.c_2 instances once during class initialization and exposes them as static finals,
 * so every use reads the same object. Each pairs its own fixed integer with a slot function or an
 * icon preview, and each passes false as the third argument.
 */
package app.picker;

public abstract class SliderLambdaCache {
   public static final f0.c_2 LambdaOne;
   public static final f0.c_2 LambdaTwo;
   public static final f0.c_2 LambdaThree;
   public static final f0.c_2 LambdaFour;
   public static final f0.c_2 LambdaFive;
   public static final f0.c_2 LambdaSix;

   static {
      // Fields alternate: LambdaOne, Three and Five wrap slots 2, 3 and 4, while LambdaTwo, Four
      // and Six wrap the back, calendar and arrow previews.
      ComposableSlotFunction slot2 = ComposableSlotFunction.slot2;
      Object lambdaKey = f0.d_2.a;
      LambdaOne = new f0.c_2(-1248174318, slot2, false);
      IconPreviewLambda backIconPreview = IconPreviewLambda.backIconPreview;
      LambdaTwo = new f0.c_2(333145231, backIconPreview, false);
      ComposableSlotFunction slot3 = ComposableSlotFunction.slot3;
      LambdaThree = new f0.c_2(2068738047, slot3, false);
      IconPreviewLambda calendarIconPreview = IconPreviewLambda.calendarIconPreview;
      LambdaFour = new f0.c_2(-204187314, calendarIconPreview, false);
      ComposableSlotFunction slot4 = ComposableSlotFunction.slot4;
      LambdaFive = new f0.c_2(-267193938, slot4, false);
      IconPreviewLambda arrowIconPreview = IconPreviewLambda.arrowIconPreview;
      LambdaSix = new f0.c_2(1467765247, arrowIconPreview, false);
   }
}
