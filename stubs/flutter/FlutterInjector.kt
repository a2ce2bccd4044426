// Stand-in for Flutter's FlutterInjector, which no registry serves: it hands out the one
// FlutterLoader.
package io.flutter

import io.flutter.embedding.engine.loader.FlutterLoader

class FlutterInjector private constructor(private val flutterLoader: FlutterLoader) {
    fun flutterLoader(): FlutterLoader = flutterLoader

    companion object {
        private val instance = FlutterInjector(FlutterLoader())

        @JvmStatic
        fun instance(): FlutterInjector = instance
    }
}
