/*
 * Text field input helpers: code point class tests, hit tests of points against rectangles and
 * text lines, mapping rectangles to text ranges through the field's current layout, attaching the
 * platform input modifier, and building ExtractedText for the input method. a() calls f() for both
 * rectangles and merges the results. f() yields TextRange.UNSPECIFIED unless the state has both a
 * layout result and layout coordinates.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.ExtractedText;

import draw.TextRangePacking;

import editing.BbtInput;

import geometry.CoordinateUtils;
import geometry.ExpandOrigin;

import input.TextInputAdapter;

import kotlin.text.StringsKt;

import layout.SectionState;

import modifier.Modifier2;

import platform.HandleSize;

import selection.InputSettings;

import text.TextLayoutInfo;
import text.TextLayoutValue;
import text.TextPositionPolicies;
import text.TextRange;

import app.textfield.TextFieldState;
import textfield.TextLayoutResultHolder;

public abstract class a_2 {
  // Whether the point (x, y) lies inside the rectangle, edges included.
  public static final boolean d(ExpandOrigin rect, float x, float y) {
    return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y;
  }

  /**
   * At a line's start or end, compares directionOf with bidiLevel at offset; elsewhere, true when
   * the bidi level changes between offset - 1 and offset. The second branch never reads before the
   * line's start, because an offset equal to lineStart takes the first branch.
   */
  public static final boolean b(TextLayoutValue layout, int offset) {
    int line = layout.lineForOffset(offset);
    return offset == layout.lineStart(line) || offset == layout.lineEnd(line, false) ? layout.directionOf(offset) != layout.bidiLevel(offset) : layout.bidiLevel(offset) != layout.bidiLevel(offset - 1);
  }

  /**
   * True only for the seven punctuation categories of Character.getType: connector, dash, start,
   * end, initial quote, final quote and other.
   */
  public static final boolean g(int codePoint) {
    int type = Character.getType(codePoint);
    return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
  }

  /**
   * Whitespace as h() defines it, minus line and paragraph separators and the line feed: a space
   * or a tab passes, '\n' does not.
   */
  public static final boolean i(int codePoint) {
    if(a_2.h(codePoint)) {
      int type = Character.getType(codePoint);
      return (type == 14 || type == 13 || codePoint == 10) ? false : true;
    }
    return false;
  }

  // 160 is the no-break space.
  public static final boolean h(int codePoint) {
    return Character.isWhitespace(codePoint) || codePoint == 160;
  }

  /**
   * Returns -1 outside the line's top and bottom or x from 0 to info.width, each widened by the
   * handle size (none if null); e.g. top 10, bottom 30, size 4 accepts y from 6 to 34.
   */
  public static final int e(TextLayoutInfo info, long position, HandleSize handleSize) {
    float tolerance = handleSize == null ? 0.0f : handleSize.getSize();
    // The line is picked from y alone, so the checks below still reject points above or below that
    // line's own edges beyond the tolerance.
    int line = info.getLineForY(CoordinateUtils.getY(position));
    if(CoordinateUtils.getY(position) < info.getLineTop(line) - tolerance || CoordinateUtils.getY(position) > info.getLineBottom(line) + tolerance || CoordinateUtils.getX(position) < -tolerance || CoordinateUtils.getX(position) > info.width + tolerance) {
      return -1;
    }
    return line;
  }

  public static final Modifier2 j(Modifier2 modifier, TextInputAdapter adapter, TextFieldState state, InputSettings settings) {
    return modifier.then(new LegacyAdaptingPlatformTextInputModifier(adapter, state, settings));
  }

  public static final long f(TextFieldState state, ExpandOrigin rect, int granularity) {
    TextLayoutResultHolder result = state.getTextLayoutResult();
    TextLayoutValue layout = result == null ? null : result.layout;
    TextLayoutInfo info = layout == null ? null : layout.info;
    SectionState coordinates = state.getLayoutCoordinatesOrNull();
    if(info != null && coordinates != null) {
      long rootOffset = coordinates.localToRoot(0L);
      return info.getOffsetForPosition(rect.transform(rootOffset), granularity, TextPositionPolicies.DEFAULT);
    }
    return TextRange.UNSPECIFIED;
  }

  /**
   * Spans the ranges of both rects, in either order: (3,7) and (12,15) give (3,15).
   */
  public static final long a(TextFieldState state, ExpandOrigin startRect, ExpandOrigin endRect, int granularity) {
    long startRange = a_2.f(state, startRect, granularity);
    if(TextRange.isUnspecified(startRange)) {
      return TextRange.UNSPECIFIED;
    }
    long endRange = a_2.f(state, endRect, granularity);
    if(TextRange.isUnspecified(endRange)) {
      return TextRange.UNSPECIFIED;
    }
    // Starts sit in the high 32 bits and ends in the low 32, so the smaller start and the larger
    // end cover both ranges.
    int start = Math.min((int)(startRange >> 0x20), (int)(endRange >> 0x20));
    int end = Math.max((int)(startRange & 0xFFFFFFFFL), (int)(endRange & 0xFFFFFFFFL));
    return TextRangePacking.pack(start, end);
  }

  public static final ExtractedText c(BbtInput value) {
    ExtractedText extracted = new ExtractedText();
    String content = value.text.text;
    extracted.text = content;
    extracted.startOffset = 0;
    extracted.partialEndOffset = content.length();
    // -1 marks the report as the full text rather than a partial change, covering the whole string
    // from offset 0.
    extracted.partialStartOffset = -1;
    long selection = value.selection;
    extracted.selectionStart = TextRange.getStart(selection);
    extracted.selectionEnd = TextRange.getEnd(selection);
    // Flag 1 is ExtractedText.FLAG_SINGLE_LINE, set only when StringsKt.H returns false for the
    // text and '\n'.
    extracted.flags = !StringsKt.H(value.text.text, '\n', false) ? 1 : 0;
    return extracted;
  }
}
