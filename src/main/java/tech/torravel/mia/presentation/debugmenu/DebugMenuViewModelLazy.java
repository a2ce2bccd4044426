package tech.torravel.mia.presentation.debugmenu;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import menu.DebugMenuViewModel;

/**
 * Producer behind the view model's lazy value. It resolves DebugMenuViewModel from the component's
 * injection scope each time invoke is called.
 */
public final class DebugMenuViewModelLazy extends Lambda implements Function0 {

    public final ComponentCallbacks componentCallbacks;

    public DebugMenuViewModelLazy(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(DebugMenuViewModel.class), null, null);
    }
}
