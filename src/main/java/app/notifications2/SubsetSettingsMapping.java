/*
 * Builds a second SettingsItem lookup table at class load, giving cases 1 to 6 to WeekStarts,
 * YearOfBirth, CycleLength, PeriodLength, CycleRegularity and LutealPhaseLength. Every other
 * ordinal stays at 0. Each assignment is guarded, so a constant missing at run time leaves its
 * slot 0 instead of failing class initialization.
 */
package app.notifications2;

import app.settings.state.SettingsItem;

public abstract class SubsetSettingsMapping {
   // case index for each SettingsItem ordinal, 0 where unmapped
   public static final int[] $SwitchMap$app$settings$state$SettingsItem;

   static {
      int[] caseIndices = new int[SettingsItem.values().length];
      try {
         caseIndices[SettingsItem.WeekStarts.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.YearOfBirth.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.CycleLength.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.PeriodLength.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.CycleRegularity.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         caseIndices[SettingsItem.LutealPhaseLength.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$settings$state$SettingsItem = caseIndices;
   }
}
