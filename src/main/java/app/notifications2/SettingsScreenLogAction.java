package app.notifications2;

import app.database.queries.ScreenComposables;
import app.settings.state.SettingsItem;
import app.ui.util.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.SuspendLambda2;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.M_2;
import kotlin.collections.X_2;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLogAction extends SuspendLambda2 implements Function2 {
   public final SettingsViewModel viewModel;

   public SettingsScreenLogAction(SettingsViewModel settingsViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = settingsViewModel;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new SettingsScreenLogAction(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((SettingsScreenLogAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ScreenComposables.throwIfFailure(obj);
      SettingsViewModel settingsViewModel = this.viewModel;
      settingsViewModel.getClass();
      int[] caseIndices = SettingsEventMapping.$SwitchMap$app$settings$state$SettingsItem;
      // currentSection must not be null, because the ordinal lookup would throw.
      SettingsItem value = settingsViewModel.currentSection;
      String str;
      // Case numbers come from SettingsEventMapping: 22 MyGoal, 23 HealthAndCycle, 24 Calendar and
      // 26 Notifications. Every other section logs nothing.
      switch (caseIndices[value.ordinal()]) {
         case 22:
            str = "settings_goal__scr__load";
            break;
         case 23:
            str = "settings_health__scr__load";
            break;
         case 24:
            str = "calendar_settings__scr__load";
            break;
         case 26:
            str = "notification_settings__scr__load";
            break;
         default:
            return Unit.a;
      }

      String str2 = settingsViewModel.settingKey;
      // A missing setting key falls back to the source name "settings".
      if (str2 == null) {
         str2 = "settings";
      }

      Pair pair = new Pair("element_source", str2);
      Pair pair2 = null;
      // For example, Calendar with a null key logs element_source=settings, while other sections
      // get an empty map.
      if (value == SettingsItem.Calendar) {
         pair2 = pair;
      }

      // only the calendar screen reports where it was opened from
      Map map2 = X_2.l((Iterable)(pair2 != null ? kotlin.collections.C_2.c(pair2) : M_2.a));
      settingsViewModel.analyticsManager.logEvent(str, map2);
      return Unit.a;
   }
}
