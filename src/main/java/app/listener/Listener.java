/*
 * Callback pair that receives an AppSettings on attach and again on detach.
 */
package app.listener;

import app.settings.AppSettings;

public interface Listener {
    void onAttach(AppSettings context);

    void onDetach(AppSettings context);
}
