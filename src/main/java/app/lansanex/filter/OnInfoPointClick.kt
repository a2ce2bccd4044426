/*
 * An intent wrapping an InfoPoint; CallbackAdapter kind 0 builds it from its argument.
 */
package app.lansanex.filter

import app.content2.InfoPoint

data class OnInfoPointClick(val infoPoint: InfoPoint) : CyclesIntent
