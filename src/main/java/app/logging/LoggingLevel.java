/*
 * Four logging levels declared from NONE up to BODY, so ordinals rise from 0 to 3.
 */
package app.logging;

public enum LoggingLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY;
}
