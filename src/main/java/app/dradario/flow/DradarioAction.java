package app.dradario.flow;

/**
 * Action that ends or advances the dradario flow.
 */
public interface DradarioAction extends SettingAction {}
