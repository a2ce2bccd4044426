package app.ui.sheet

import e2.a0_2
import e2.b0_2

/**
 * Abstract, so only subclasses of it are ever instantiated.
 */
@a0_2("bottomSheet")
abstract class BottomSheetScreen: b0_2()
