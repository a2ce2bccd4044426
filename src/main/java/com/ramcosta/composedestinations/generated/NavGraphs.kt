package com.ramcosta.composedestinations.generated

import com.ramcosta.composedestinations.generated.navgraphs.RootGraph

/** The app's nav host graphs; root is the one the activity hosts. */
object NavGraphs {
    val root = RootGraph
}
