/*
 * Returns ProfileDtoSerializer.INSTANCE, the same serializer object on every call.
 */
package model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProfileDtoCompanion {
  @NotNull
  public final KSerializer serializer() {
    return ProfileDtoSerializer.INSTANCE;
  }
}
