/*
 * Two loading steps, each pairing a string resource id for its title with a fixed key. getKey
 * returns the same key as getKeyString, typed as Object, and getEntries returns the list built
 * once from values().
 */
package app.symptoms.lookup;

import kotlin.enums.EnumEntries;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoadingStep {
  CREATING_ACCOUNT(R.string.ob_sign_up_loading_title, "creating_account"),
  LOADING_DATA(R.string.ob_sign_in_loading_title, "loading_data");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int titleResId;
  @NotNull
  private final String key;

  public Object getKey() {
    return this.getKeyString();
  }

  @NotNull
  public String getKeyString() {
    return this.key;
  }

  LoadingStep(int titleResId, String key) {
    this.titleResId = titleResId;
    this.key = key;
  }

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final int getTitleResId() {
    return titleResId;
  }
}
