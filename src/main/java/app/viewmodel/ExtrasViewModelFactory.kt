/*
 * Builds a parameter holder whose values are copied into a new mutable list from an optional
 * definition, and keeps the creation extras. A SavedStateHandle lookup is answered from those
 * extras, and every other type goes to the parent lookup.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import di.parameters.DefinitionParameters
import kotlin.reflect.KClass

/**
 * A missing definition, or one that returns null, leaves the value list empty.
 */
public class ExtrasViewModelFactory(
    definition: (() -> DefinitionParameters?)?,
    extras: MutableCreationExtras,
): DefinitionParameters(
    values = definition?.invoke()?.values?.toMutableList() ?: mutableListOf(),
) {

    public val extras: CreationExtras = extras

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override operator fun get(kClass: KClass<*>): Any? {
        return if (kClass == SavedStateHandle::class) {
            extras.createSavedStateHandle()
        } else {
            super.get(kClass)
        }
    }
}
