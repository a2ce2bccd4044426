/*
 * Returns the kotlinx serializer that the HighlightsConfig companion supplies.
 */
package app.highlights;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class HighlightsConfigSerializerProvider {
   @NotNull
   public final KSerializer serializer() {
      return HighlightsConfig.Companion.serializer();
   }
}
