/*
 * Creates four f0.c_2 values once, when the class loads, and keeps them in static fields for
 * reuse. Each pairs a fixed integer with a content object and false. enterTransition takes
 * BackButtonContent.INSTANCE, and the other three take separate TextButtonContent fields.
 */
package onboarding2;

public abstract class TransitionHolder {
   public static final f0.c_2 enterTransition;
   public static final f0.c_2 exitTransition;
   public static final f0.c_2 popEnterTransition;
   public static final f0.c_2 popExitTransition;

   static {
      BackButtonContent backContent = BackButtonContent.INSTANCE;
      Object lambdaMarker = f0.d_2.a;
      enterTransition = new f0.c_2(-1577898352, backContent, false);
      TextButtonContent exitContent = TextButtonContent.exitContent;
      exitTransition = new f0.c_2(-781749896, exitContent, false);
      TextButtonContent popEnterContent = TextButtonContent.popEnterContent;
      popEnterTransition = new f0.c_2(1001862975, popEnterContent, false);
      TextButtonContent popExitContent = TextButtonContent.popExitContent;
      popExitTransition = new f0.c_2(348556968, popExitContent, false);
   }
}
