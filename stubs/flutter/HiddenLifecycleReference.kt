// Stand-in for Flutter's HiddenLifecycleReference, which no registry serves: it carries the
// activity's lifecycle to plugins.
package io.flutter.embedding.engine.plugins.lifecycle

import androidx.lifecycle.Lifecycle

class HiddenLifecycleReference(val lifecycle: Lifecycle)
