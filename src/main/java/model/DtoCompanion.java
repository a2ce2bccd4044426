/*
 * Returns DtoSerializer.INSTANCE, the same serializer object on every call.
 */
package model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DtoCompanion {
  @NotNull
  public final KSerializer serializer() {
    return DtoSerializer.INSTANCE;
  }
}
