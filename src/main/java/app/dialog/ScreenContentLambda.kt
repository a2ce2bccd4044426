/*
 * Holds every argument of a NavHosts.navigationHost call and replays that call with the Composer
 * it is invoked with.
 */
package app.dialog

import hosts.NavHosts
import navigation.NavigationController
import runtime.ChangedFlags
import runtime.Composer
import ui.Alignment
import ui.Modifier

class ScreenContentLambda(
  val controller: NavigationController,
  val startRoute: String,
  val modifier: Modifier,
  val alignment: Alignment,
  val route: String?,
  val enterTransition: Function1<*, *>,
  val exitTransition: Function1<*, *>,
  val popEnterTransition: Function1<*, *>,
  val popExitTransition: Function1<*, *>,
  val sizeTransform: Function1<*, *>,
  val builder: Function1<*, *>,
  val flags: Int,
  val flagsHigh: Int,
  val defaultMask: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // The first flag word gets its lowest bit set before ChangedFlags.update, while the high word
    // goes through update as it is and defaultMask is passed on unchanged.
    NavHosts.navigationHost(
      controller,
      startRoute,
      modifier,
      alignment,
      route,
      enterTransition,
      exitTransition,
      popEnterTransition,
      popExitTransition,
      sizeTransform,
      builder,
      composer,
      ChangedFlags.update(flags or 1),
      ChangedFlags.update(flagsHigh),
      defaultMask,
    )
  }
}
