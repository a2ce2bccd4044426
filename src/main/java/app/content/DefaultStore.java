/*
 * Builds one static SyncRepository by passing ContentDefaults.defaults to SymptomMatcher.create.
 */
package app.content;

import app.lazy.SymptomMatcher;
import app.lazy.SyncRepository;

public abstract class DefaultStore {
    public static final SyncRepository store = SymptomMatcher.create(ContentDefaults.defaults);
}
