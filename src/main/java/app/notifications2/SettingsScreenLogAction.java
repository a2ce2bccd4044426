/*
 * Coroutine body that logs a screen-load event for the settings section the view model currently
 * shows. It looks up the section's case number in SettingsEventMapping and picks one of four event
 * names, then sends the event through the view model's analytics manager. Any other section
 * returns without logging. Only the Calendar section adds an element_source parameter, taken from
 * the setting key, or "settings" when the key is null.
 */
package app.notifications2;

import app.settings.state.SettingsItem;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLogAction extends SuspendLambda implements Function2<Object, Object, Object> {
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
      return ((SettingsScreenLogAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      SettingsViewModel settingsViewModel = this.viewModel;
      // getClass throws NullPointerException here if the view model is null, before any work is
      // done.
      settingsViewModel.getClass();
      int[] caseIndices = SettingsEventMapping.$SwitchMap$app$settings$state$SettingsItem;
      SettingsItem value = settingsViewModel.getCurrentSettingSection();
      String str;
      // Calendar maps to case 24 and so to calendar_settings__scr__load, while PeriodStart maps to
      // case 2 and returns without an event. A null section would throw on ordinal().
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
            return Unit.INSTANCE;
      }

      // The key is read for every logged section, but only the Calendar branch below uses it.
      String str2 = settingsViewModel.getSettingKey();
      if (str2 == null) {
         str2 = "settings";
      }

      Pair pair = new Pair("element_source", str2);
      Pair pair2 = null;
      if (value == SettingsItem.Calendar) {
         pair2 = pair;
      }

      // only the calendar screen reports where it was opened from
      Map map2 = MapsKt.toMap((Iterable)(pair2 != null ? CollectionsKt.listOf(pair2) : CollectionsKt.emptyList()));
      // Non-calendar sections send an empty map rather than null.
      settingsViewModel.getAnalyticsManager().trackEvent(str, map2);
      return Unit.INSTANCE;
   }
}
