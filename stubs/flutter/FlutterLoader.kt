// Stand-in for Flutter's FlutterLoader, which no registry serves: no assets are unpacked, the
// bundle path is Flutter's default asset folder name.
package io.flutter.embedding.engine.loader

class FlutterLoader {
    fun findAppBundlePath(): String = "flutter_assets"
}
