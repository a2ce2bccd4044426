package app.notify;

import app.cycle.model.Transformer;

import java.util.NoSuchElementException;

/**
 * Maps a numeric key back to the NotificationType whose key value equals it.
 */
public final class KeyedEnumFinder implements Transformer {
    @Override
    public final Object transform(Object obj) {
        // Throws ClassCastException for a non-Number and NullPointerException for null.
        int intValue = ((Number) obj).intValue();
        for (NotificationType reminderType : (Iterable<NotificationType>) NotificationType.getEntries()) {
            if (reminderType.getKeyValue().intValue() == intValue) {
                return reminderType;
            }
        }
        // Thrown when no entry has this key.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
