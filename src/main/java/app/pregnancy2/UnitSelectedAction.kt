package app.pregnancy2

import app.settings.state.SettingsItem

/**
 * Selection naming the tapped settings row; only GestationalAge and DueDate open a picker.
 */
class UnitSelectedAction(val unitType: SettingsItem) : DateSelection
