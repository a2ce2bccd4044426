/*
 * Stateless shared settings event that carries no data.
 */
package app.pregnancy2;

public final class ResetAction implements PregnancySettingsEvent {

    public static final ResetAction INSTANCE = new ResetAction();
}
