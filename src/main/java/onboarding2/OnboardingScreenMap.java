/*
 * Builds, once at class load, a table from each OnboardingScreen ordinal to a fixed case number
 * from 1 to 41, so switch statements can branch on screens by number. Screens not listed keep 0,
 * which matches no case and falls to default. BackNavigationSuspendLambda is the shown reader, and
 * it tests only case 2.
 */
package onboarding2;

import app.onboarding7.OnboardingScreen;

// Maps onboarding screen ordinals to the case indices used by switch statements.
public abstract class OnboardingScreenMap {
   /**
    * The table is indexed by ordinal, not by case number: map[s.ordinal()] yields the case for
    * screen s.
    */
   public static final int[] $SwitchMap$app$onboarding7$OnboardingScreen;

   static {
      // The array is sized to the full constant count so every ordinal is a valid index. All slots
      // start at 0.
      int[] map = new int[OnboardingScreen.values().length];
      try {
         // Each entry has its own try, so a constant absent from the loaded enum skips only that
         // entry and the rest still get their numbers.
         map[OnboardingScreen.CycleRegularity.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         // Case 2 is what BackNavigationSuspendLambda tests to clear and restore dradario
         // data. Renumbering it changes that behavior.
         map[OnboardingScreen.BirthControl.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         // The Gp and Tc variants of a screen get separate numbers here and below, so a switch
         // must list each variant to handle both.
         map[OnboardingScreen.ContentTopicsGp.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.ContentTopicsTc.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.FirstPregnancy.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.BeenPregnant.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.ConceptionLength.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.Symptoms.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.OvulationCalculation.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DoctorCheckup.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.ReproductiveDisorders.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.PrenatalSupplements.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.HealthProblems.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DischargeType.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DischargeColor.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         // Dradario screens take 16, 17 and 35 to 39, none of them 2, so back navigation does not
         // clear dradario data when leaving them.
         map[OnboardingScreen.DradarioFirstTime.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DradarioNewPackReminder.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.Attribution.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.FirstLog.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.Welcome.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.Gdpr.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.UserGoal.ordinal()] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.SignUp.ordinal()] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.AccessDenied.ordinal()] = 24;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.BirthYear.ordinal()] = 25;
      } catch (NoSuchFieldError e) {}
      try {
         // CycleRegularityAlt is 26, apart from CycleRegularity at 1. A case written for one does
         // not match the other.
         map[OnboardingScreen.CycleRegularityAlt.ordinal()] = 26;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.PeriodDuration.ordinal()] = 27;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.CycleDuration.ordinal()] = 28;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.PlanCreation.ordinal()] = 29;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.PaymentWithReviews.ordinal()] = 30;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.PaymentWithIllustrationsTc.ordinal()] = 31;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.PaymentWithIllustrationsGp.ordinal()] = 32;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.PremiumIntroTC.ordinal()] = 33;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.PremiumIntroGP.ordinal()] = 34;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DradarioPillType.ordinal()] = 35;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DradarioPillType91Pack.ordinal()] = 36;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DradarioReminderTime.ordinal()] = 37;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DradarioIntakeStartDay.ordinal()] = 38;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.DradarioIntakeWeek.ordinal()] = 39;
      } catch (NoSuchFieldError e) {}
      try {
         // Numbers rise by one with no gaps or repeats from 1 to 41, so each listed screen maps to
         // exactly one case.
         map[OnboardingScreen.NotificationsPermissionGp.ordinal()] = 40;
      } catch (NoSuchFieldError e) {}
      try {
         map[OnboardingScreen.NotificationsPermissionTc.ordinal()] = 41;
      } catch (NoSuchFieldError e) {}
      // The field is assigned only after every entry is written, so readers see the finished
      // table.
      $SwitchMap$app$onboarding7$OnboardingScreen = map;
   }
}
