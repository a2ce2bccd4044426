/*
 * Percent-encodes and decodes the range [pos, limit) of a string. Both functions first scan for a
 * character that needs a change, and if none is found they return the plain substring. Otherwise
 * they keep the unchanged prefix and rewrite the rest code point by code point. canonicalize is
 * canonicalizeWithCharset with no charset, which takes the UTF-8 branch.
 */
package encoding.percent

import Ec.j_2
import java.nio.charset.Charset
import kotlin.text.Charsets
import qc.f_2

object PercentCodec {
    /**
     * Upper-case digits, so a byte 0xE9 is written as "%E9".
     */
    @JvmField
    val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',
    )

    fun canonicalize(
        s: String,
        pos: Int = 0,
        limit: Int = s.length,
        encodeSet: String,
        alreadyEncoded: Boolean = false,
        strict: Boolean = false,
        plusIsSpace: Boolean = false,
        unsafeNonAscii: Boolean = false,
    ): String = canonicalizeWithCharset(
        s = s,
        pos = pos,
        limit = limit,
        encodeSet = encodeSet,
        alreadyEncoded = alreadyEncoded,
        strict = strict,
        plusIsSpace = plusIsSpace,
        unsafeNonAscii = unsafeNonAscii,
        charset = null,
    )

    /**
     * alreadyEncoded keeps existing escapes and drops tab, LF, form feed and CR. strict still
     * encodes a '%' not followed by two hex digits. plusIsSpace makes '+' come out as "%2B", or as
     * '+' when alreadyEncoded. unsafeNonAscii leaves code points from 0x80 up as they are. For
     * example, "a b" with an encode set that holds ' ' but is not the form set gives "a%20b".
     */
    fun canonicalizeWithCharset(
        s: String,
        pos: Int = 0,
        limit: Int = s.length,
        encodeSet: String,
        alreadyEncoded: Boolean = false,
        strict: Boolean = false,
        plusIsSpace: Boolean,
        unsafeNonAscii: Boolean = false,
        charset: Charset? = null,
    ): String {
        // Find the first char that really needs encoding. If there isn't one we're done!
        var i = pos
        while (i < limit) {
            val c = s.codePointAt(i)
            // This test mirrors the percent-encode test in the loop below, plus the '+' case. A
            // code point missed here never reaches the slow path and is returned unencoded.
            if (c < 0x20 ||
                c == 0x7f ||
                c >= 0x80 && !unsafeNonAscii ||
                c.toChar() in encodeSet ||
                c == '%'.code &&
                (!alreadyEncoded || strict && !s.isPercentEncodedAt(i, limit)) ||
                c == '+'.code &&
                plusIsSpace
            ) {
                // Slow path!
                val out = j_2()
                // Code points from pos up to i passed the test above, so only the part from i on
                // is rewritten.
                out.e_4(pos, i, s)
                var utf8Buffer: j_2? = null // Lazily allocated.
                while (i < limit) {
                    val codePoint = s.codePointAt(i)
                    if (alreadyEncoded &&
                        (
                            codePoint == '\t'.code || codePoint == '\n'.code || codePoint == 12 ||
                                codePoint == '\r'.code
                            )
                    ) {
                        // Skip this character.
                    } else if (codePoint == ' '.code &&
                        // Identity check: only the form encode set turns ' ' into '+'.
                        encodeSet === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~"
                    ) {
                        // Encode ' ' as '+'.
                        out.M0("+")
                    } else if (codePoint == '+'.code &&
                        plusIsSpace
                    ) {
                        // Encode '+' as either '+' or "%2B".
                        out.M0(
                            if (alreadyEncoded) {
                                "+"
                            } else {
                                "%2B"
                            },
                        )
                    } else if (codePoint < 0x20 ||
                        codePoint == 0x7f ||
                        codePoint >= 0x80 && !unsafeNonAscii ||
                        codePoint.toChar() in encodeSet ||
                        codePoint == '%'.code &&
                        (!alreadyEncoded || strict && !s.isPercentEncodedAt(i, limit))
                    ) {
                        // Percent encode this character.
                        if (utf8Buffer == null) {
                            utf8Buffer = j_2()
                        }
                        if (charset == null || charset == Charsets.UTF_8) {
                            utf8Buffer.N0(codePoint)
                        } else {
                            // For other charsets the code point's one or two chars, [i, endIndex),
                            // are converted with that charset. So 'é' gives the single byte 0xE9
                            // in ISO-8859-1 but 0xC3 0xA9 in UTF-8.
                            val endIndex = Character.charCount(codePoint) + i
                            require(i >= 0) { "beginIndex < 0: $i" }
                            require(endIndex >= i) { "endIndex < beginIndex: $endIndex < $i" }
                            require(endIndex <= s.length) { "endIndex > string.length: $endIndex > ${s.length}" }
                            if (charset == Charsets.UTF_8) {
                                utf8Buffer.e_4(i, endIndex, s)
                            } else {
                                val bytes = s.substring(i, endIndex).toByteArray(charset)
                                utf8Buffer.G0(bytes, 0, bytes.size)
                            }
                        }
                        // Each buffered byte becomes '%' and two hex digits. For 0xC3, the high
                        // nibble (0xC3 and 0xff) shr 4 = 12 gives 'C', and 0xC3 and 0xf = 3 gives
                        // '3', so the output is "%C3".
                        while (!utf8Buffer.j()) {
                            val b = utf8Buffer.readByte()
                            out.H0('%'.code)
                            out.H0(HEX_DIGITS[(b.toInt() and 0xff) shr 4 and 0xf].code)
                            out.H0(HEX_DIGITS[b.toInt() and 0xf].code)
                        }
                    } else {
                        // This character doesn't need encoding. Just copy it over.
                        out.N0(codePoint)
                    }
                    // Advancing by charCount steps over both halves of a surrogate pair.
                    i += Character.charCount(codePoint)
                }
                return out.c0()
            }
            i += Character.charCount(c)
        }

        // Fast path! No changes needed.
        return s.substring(pos, limit)
    }

    /** Returns true if there is an "%" in the string at [pos] with valid encoding */
    fun String.isPercentEncodedAt(pos: Int, limit: Int): Boolean =
        pos + 2 < limit && this[pos] == '%' &&
            f_2.l(this[pos + 1]) != -1 &&
            f_2.l(this[pos + 2]) != -1

    /**
     * Decodes the percent escapes of [s] on the range [[pos], [limit]); when [plusIsSpace] is true,
     * '+' is decoded to ' '. Invalid escapes are copied as they are.
     */
    fun decodePercent(
        s: String,
        pos: Int = 0,
        limit: Int = s.length,
        plusIsSpace: Boolean = false,
    ): String {
        // Simple (common) case! No characters need to be decoded.
        var i = pos
        // Checks single chars rather than code points, since only '%' and, with plusIsSpace, '+'
        // start the slow path.
        while (i < limit) {
            val c = s[i]
            if (c == '%' ||
                c == '+' &&
                plusIsSpace
            ) {
                // Slow path: the character at i requires special handling for encoding, decoding, or
                // invalid input.
                val out = j_2()
                out.e_4(pos, i, s)
                while (i < limit) {
                    val codePoint = s.codePointAt(i)
                    // A '%' needs two more chars before limit to count as an escape. If it lacks
                    // them, or if either digit is -1, it falls through and is copied as it is, so
                    // "%4g" stays "%4g".
                    if (codePoint == '%'.code &&
                        i + 2 < limit
                    ) {
                        val d1 = f_2.l(s[i + 1])
                        val d2 = f_2.l(s[i + 2])
                        if (d1 != -1 && d2 != -1) {
                            // d1 gives the high four bits and d2 the low four, so d1 = 4 and d2 =
                            // 1 write 65. i then moves past the '%' and both digits.
                            out.H0((d1 shl 4) + d2)
                            i += Character.charCount(codePoint)
                            i += 2
                            continue
                        }
                    } else if (codePoint == '+'.code &&
                        plusIsSpace
                    ) {
                        out.H0(' '.code)
                        i++
                        continue
                    }
                    out.N0(codePoint)
                    i += Character.charCount(codePoint)
                }
                return out.c0()
            }
            i++
        }

        // Fast path! No changes needed.
        return s.substring(pos, limit)
    }
}
