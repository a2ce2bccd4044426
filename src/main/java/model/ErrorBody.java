package model;

import org.jetbrains.annotations.NotNull;

import serial.SerializableType;

import app.pregnancy.ui.ScreenUtils;

@SerializableType
public final class ErrorBody {
  @NotNull
  public static final ErrorBodyCompanion Companion = new ErrorBodyCompanion();

  public final String code;
  public final String message;

  // seen is the bit mask of the fields present in the serialized input
  public ErrorBody(int seen, String code, String message) {
    // Mask 3 requires both fields, code and message, to be present.
    if ((seen & 3) != 3) {
      ScreenUtils.throwMissingFieldException(ErrorBodySerializer.descriptor, seen, 3);
      // Ensures construction stops even if the call above returns.
      throw null;
    }
    this.code = code;
    this.message = message;
  }
}
