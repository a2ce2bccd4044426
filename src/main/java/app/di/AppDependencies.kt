/*
 * Bundles the Android context and JSON serializer as one dependency module.
 */
package app.di

import android.content.Context
import kotlinx.serialization.json.Json

class AppDependencies(
  val context: Context,
  val json: Json
) : DependencyModule
