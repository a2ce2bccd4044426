/*
 * Immutable serializable profile record with nine fields, one of them a nested ErrorBody; the
 * constructor stores them only if every field was present.
 */
package model;

import org.jetbrains.annotations.NotNull;

import serial.SerializableType;

import app.pregnancy.ui.ScreenUtils;

@SerializableType
public final class ProfileDto {
  @NotNull
  public static final ProfileDtoCompanion Companion = new ProfileDtoCompanion();

  public final String name;
  public final String surname;
  public final String email;
  public final String avatarUrl;
  public final int birthYear;
  public final String country;
  public final ErrorBody error;
  public final String locale;
  public final int userId;

  // seen is the bit mask of the fields present in the serialized input
  public ProfileDto(int seen, String name, String surname, String email, String avatarUrl, int birthYear, String country, ErrorBody error, String locale, int userId) {
    // 0x1ff sets the low nine bits, one per field, and 511 is the same mask in decimal; a seen of
    // 0x0ff lacks one bit and throws the missing field exception.
    if ((seen & 0x1ff) != 0x1ff) {
      ScreenUtils.throwMissingFieldException(ProfileDtoSerializer.descriptor, seen, 511);
      throw null;
    }
    this.name = name;
    this.surname = surname;
    this.email = email;
    this.avatarUrl = avatarUrl;
    this.birthYear = birthYear;
    this.country = country;
    this.error = error;
    this.locale = locale;
    this.userId = userId;
  }
}
