/*
 * Builds a lookup table at class load from each SettingsItem ordinal to a case number from 1 to
 * 26, and SettingsScreenLogAction switches on that number to choose an analytics event. Items not
 * listed keep 0 and fall to a switch's default branch. Each assignment sits in its own try, so a
 * constant missing at run time raises NoSuchFieldError, which is caught. That slot stays 0 while
 * the rest still fill.
 */
package app.notifications2;

import app.settings.state.SettingsItem;

public abstract class SettingsEventMapping {
   // case index for each SettingsItem ordinal, 0 where unmapped
   public static final int[] $SwitchMap$app$settings$state$SettingsItem;

   static {
      // Sizing by values().length keeps every ordinal of the running enum within bounds, and any
      // constant not named below gets a 0 slot.
      int[] caseIndices = new int[SettingsItem.values().length];
      try {
         // If PeriodInCoupleDays had ordinal 0, caseIndices[0] would become 1, and a switch would
         // then take case 1 for it.
         caseIndices[SettingsItem.PeriodInCoupleDays.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.PeriodStart.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.PeriodEnd.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.PeriodDelay.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.FertilityStart.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.OvulationToday.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.FertilityEnd.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.DailyLog.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.DailyHighlight.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.DailyTip.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.NotificationText.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.NotificationReminderTime.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.WeekStarts.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.UnitsMetric.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.ShowFertPredict.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.ShowCycleDays.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.YearOfBirth.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.CycleLength.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.PeriodLength.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.CycleRegularity.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.LutealPhaseLength.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         // Cases 22, 23, 24 and 26 (MyGoal, HealthAndCycle, Calendar, Notifications) are the only
         // ones SettingsScreenLogAction turns into events, and every other number reaches its
         // default branch.
         caseIndices[SettingsItem.MyGoal.ordinal()] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.HealthAndCycle.ordinal()] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.Calendar.ordinal()] = 24;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.UnitsSettings.ordinal()] = 25;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.Notifications.ordinal()] = 26;
      } catch (NoSuchFieldError e) {}
      // The field is assigned only after every slot is set, and class initialization makes the
      // finished table visible to every reader.
      $SwitchMap$app$settings$state$SettingsItem = caseIndices;
   }
}
