/*
 * Provides one shared SettingsTracker instance that adds no behaviour of its own.
 */
package app.notifications2;

public final class DefaultSettingsTracker extends SettingsTracker {
   public static final DefaultSettingsTracker instance = new DefaultSettingsTracker();
}
