/*
 * Text constants built from the platform line separator: one is the separator doubled, and one
 * puts it before an omitted-output notice.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

public abstract class OutputText {
    public static final String lineSeparator = System.getProperty("line.separator");
    public static final String doubleNewline = Intrinsics.stringPlus(lineSeparator, lineSeparator);
    public static final String omittedObjectMessage = Intrinsics.stringPlus(lineSeparator, "Output omitted because of Object size.");
}
