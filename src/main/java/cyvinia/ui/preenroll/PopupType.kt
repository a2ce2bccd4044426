package cyvinia.ui.preenroll

import cyvinia.menstruationtracker.fertilityapp.R

/**
 * The course tips shown over the home screen: the key their shown flag is stored under, and the
 * image and texts of the tip card.
 */
enum class PopupType(val key: String, val imageRes: Int, val titleRes: Int, val subtitleRes: Int) {
    Hector1("hector_1", R.drawable.img_tip_hector_1, R.string.tip_hector_1_title, R.string.tip_hector_1_subtitle),
}
