package tech.torravel.mia.presentation.debugmenu;

import android.content.ComponentCallbacks;

import functions.Producer;

import helpers.Injection;

import menu.DebugMenuViewModel;

import runtime.ClassRefs;
import runtime.LambdaBase;

/**
 * Producer behind the view model's lazy value. It resolves DebugMenuViewModel from the component's
 * injection scope each time produce is called.
 */
public final class DebugMenuViewModelLazy extends LambdaBase implements Producer {

    public final ComponentCallbacks componentCallbacks;

    public DebugMenuViewModelLazy(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object produce() {
        return Injection.scopeOf(this.componentCallbacks).get(null, ClassRefs.of(DebugMenuViewModel.class), null);
    }
}
