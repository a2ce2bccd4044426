/*
 * Holds one static ComposableLambda, built once at class initialization around the shared
 * FirstLogScreenContent instance.
 */
package app.calendar.ui;

public abstract class ScreenConfigHolder {
   public static final composition.ComposableLambda config;

   static {
      FirstLogScreenContent content = FirstLogScreenContent.instance;
      Object support = composition.ComposableLambdaSupport.instance;
      config = new composition.ComposableLambda(-1383469236, content, false);
   }
}
