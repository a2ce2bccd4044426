/*
 * Settings action that opens the pill type screen with an initial type.
 */
package app.schedule

import app.pills.PillType

data class OpenPillTypeScreen(val initialType: PillType): SettingsAction
