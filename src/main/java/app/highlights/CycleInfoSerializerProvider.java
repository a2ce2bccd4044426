/*
 * Returns the kotlinx serializer that the CycleInfo companion supplies.
 */
package app.highlights;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CycleInfoSerializerProvider {
   @NotNull
   public final KSerializer serializer() {
      return CycleInfo.Companion.serializer();
   }
}
