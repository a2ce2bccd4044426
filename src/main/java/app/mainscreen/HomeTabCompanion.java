package app.mainscreen;

import java.util.List;

/** Companion of HomeTab (the Kotlin enum's companion object): the tab sets of the bottom bar. */
public final class HomeTabCompanion {
   public List<HomeTab> getDefaultTabs() {
      return HomeTab.defaultTabs;
   }

   public List<HomeTab> getTrackPregnancyTabs() {
      return HomeTab.trackPregnancyTabs;
   }
}
