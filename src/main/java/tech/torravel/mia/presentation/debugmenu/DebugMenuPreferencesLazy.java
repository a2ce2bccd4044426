package tech.torravel.mia.presentation.debugmenu;

import android.content.ComponentCallbacks;

import functions.Producer;

import helpers.Injection;

import prefs.DebugPreferences;

import runtime.ClassRefs;
import runtime.LambdaBase;

/**
 * Producer behind the preferences' lazy value. It resolves DebugPreferences from the component's
 * injection scope each time produce is called.
 */
public final class DebugMenuPreferencesLazy extends LambdaBase implements Producer {

    public final ComponentCallbacks componentCallbacks;

    public DebugMenuPreferencesLazy(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object produce() {
        return Injection.scopeOf(this.componentCallbacks).get(null, ClassRefs.of(DebugPreferences.class), null);
    }
}
