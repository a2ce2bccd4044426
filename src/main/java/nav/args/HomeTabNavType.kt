package nav.args

import app.mainscreen.HomeTab
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

/** The main screen's initial tab in its route: the tab's name, or the null marker. */
val homeTabNavType = DestinationsEnumNavType(HomeTab::class.java)
