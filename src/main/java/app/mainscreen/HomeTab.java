/*
 * Home-screen navigation tabs, each pairing a route string with an icon drawable and a label
 * string resource. The static block builds two fixed tab lists once the constants exist:
 * defaultTabs with all five tabs, and trackPregnancyTabs, which drops INSIGHTS. Getters expose the
 * three per-tab values, and a HomeTabCompanion instance is created alongside.
 */
package app.mainscreen;

import cyvinia.menstruationtracker.fertilityapp.R;
import java.util.List;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum HomeTab {
   /**
    * Arguments are route, icon resource and label resource; each route is a distinct lowercase id.
    */
   TODAY("today", R.drawable.ic_nav_today, cyvinia.menstruationtracker.fertilityapp.R.string.nav_today),
   CALENDAR("calendar", R.drawable.ic_nav_calendar, cyvinia.menstruationtracker.fertilityapp.R.string.nav_calendar),
   CHATS("chats", R.drawable.ic_nav_chats, cyvinia.menstruationtracker.fertilityapp.R.string.nav_chats),
   INSIGHTS("insights", R.drawable.ic_nav_insights, cyvinia.menstruationtracker.fertilityapp.R.string.nav_insights),
   PROFILE("profile", R.drawable.ic_nav_profile, cyvinia.menstruationtracker.fertilityapp.R.string.nav_profile);

   @NotNull
   private static final EnumEntries $ENTRIES;
   @NotNull
   public static final HomeTabCompanion Companion;
   static final List<HomeTab> defaultTabs;
   private final int iconRes;
   private final int nameRes;
   @NotNull
   private final String route;
   static final List<HomeTab> trackPregnancyTabs;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
      Companion = new HomeTabCompanion();
      HomeTab today = TODAY;
      HomeTab[] tabs = new HomeTab[]{today, CALENDAR, CHATS, INSIGHTS, PROFILE};
      defaultTabs = kotlin.collections.CollectionsKt.listOf(tabs);
      // The array variable is reused; this list keeps TODAY first, then CALENDAR, CHATS and
      // PROFILE, so its order differs from the enum only by the missing INSIGHTS.
      tabs = new HomeTab[]{today, CALENDAR, CHATS, PROFILE};
      trackPregnancyTabs = kotlin.collections.CollectionsKt.listOf(tabs);
   }

   private HomeTab(String route, int iconRes, int nameRes) {
      this.route = route;
      this.iconRes = iconRes;
      this.nameRes = nameRes;
   }

   @NotNull
   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final int getIconRes() {
      return this.iconRes;
   }

   public final int getNameRes() {
      return this.nameRes;
   }

   @NotNull
   public final String getRoute() {
      return this.route;
   }
}
