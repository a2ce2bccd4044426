package app.dradario.flow

/** An action of the dradario settings screen (a picked item, proceed, quit). */
interface SettingAction
