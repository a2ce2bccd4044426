/*
 * Builds session settings from the untyped fields of a KoinHolder, casting each to its expected
 * type. It also joins the registry entries with lookups of the scoped classes.
 */
package app.perf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.koin.internal.KoinHolder;
import app.perf.registry.ClassRegistry;
import app.perf.registry.ComponentSet;
import app.perf.registry.ComponentWrapper;

import com.google.firebase.perf.util.r_2;

public final class SessionConfig {
    public final List dataList;
    public final r_2 policy;
    public final ArrayList mergedItems;
    public final List extraList;

    public SessionConfig(KoinHolder koin) {
        this.dataList = (List) koin.context;
        r_2 logger = (r_2) koin.logger;
        // When the holder has no logger, a new r_2 built from the holder itself is used instead.
        this.policy = logger != null ? logger : new r_2(18, koin);
        this.extraList = (List) koin.extras;
        List registry = (List) koin.registry;
        Set<Class> classRefs = (Set<Class>) koin.scope;

        LinkedHashSet primary = ClassRegistry.primaryClasses;
        ArrayList combined = new ArrayList();
        combined.addAll(registry);
        // Each class adds its ClassRegistry.classMap entry after the registry items; for example,
        // registry [A, B] and scope {C} give [A, B, classMap value for C].
        for (Class cls : classRefs) {
            combined.add(ClassRegistry.classMap.get(cls));
        }
        this.mergedItems = combined;
        ComponentSet componentSet = new ComponentSet(this.extraList, Collections.emptyMap());
        ComponentWrapper wrapper = new ComponentWrapper(componentSet);
    }
}
