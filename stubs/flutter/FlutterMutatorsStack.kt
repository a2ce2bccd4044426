// Stand-in for Flutter's FlutterMutatorsStack (the clip and transform stack of a platform view),
// which no registry serves. Nothing is composited here, so the stack holds nothing.
package io.flutter.embedding.engine.mutatorsstack

class FlutterMutatorsStack
