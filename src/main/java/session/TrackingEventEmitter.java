/*
 * Preference edit applied inside a preferences update block: it writes or clears one key, then
 * notifies the owning DayItem with the edited preferences. Key, value and owner are fixed at
 * construction. The mutable preferences scope arrives as the first argument, create stores it in
 * L$0, and the body reads it when it runs.
 */
package session;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.database.queries.ScreenComposables;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import preferences.MutablePreferencesScope;

import preferences.PreferenceKey;

public final class TrackingEventEmitter extends SuspendLambda implements Function2 {
    public final /* synthetic */ Object $value;
    public final /* synthetic */ PreferenceKey $valueKey;
    public /* synthetic */ Object L$0;
    public final /* synthetic */ DayItem this$0;

    public TrackingEventEmitter(PreferenceKey preferenceKey, DayItem dayItem, Object obj, Continuation continuation) {
        super(2, continuation);
        this.$value = obj;
        this.$valueKey = preferenceKey;
        this.this$0 = dayItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps the same key, value and owner; only the preferences scope differs.
        TrackingEventEmitter emitter = new TrackingEventEmitter(this.$valueKey, this.this$0, this.$value, continuation);
        emitter.L$0 = obj;
        return emitter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrackingEventEmitter) create((MutablePreferencesScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before anything is written.
        ScreenComposables.throwIfFailure(obj);
        MutablePreferencesScope mutablePreferences = (MutablePreferencesScope) this.L$0;
        // A null value removes the key instead of storing it
        if (this.$value != null) {
            mutablePreferences.set(this.$valueKey, this.$value);
        } else {
            mutablePreferences.remove(this.$valueKey);
        }
        // Runs after the write or removal, so the callback sees the preferences with this change
        // already applied.
        DayItem.onPreferencesUpdated(this.this$0, mutablePreferences);
        return Unit.INSTANCE;
    }
}
