package tech.torravel.mia.presentation.debugmenu;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import prefs.DebugPreferences;

/**
 * Producer behind the preferences' lazy value. It resolves DebugPreferences from the component's
 * injection scope each time invoke is called.
 */
public final class DebugMenuPreferencesLazy extends Lambda implements Function0 {

    public final ComponentCallbacks componentCallbacks;

    public DebugMenuPreferencesLazy(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(DebugPreferences.class), null, null);
    }
}
