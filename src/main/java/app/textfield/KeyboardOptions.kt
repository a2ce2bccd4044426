/*
 * Holds the soft-keyboard settings of a text field, where -1 means unspecified (0 for the keyboard
 * type). toImeOptions turns them into ImeOptions by putting concrete defaults in place of
 * unspecified values. showKeyboardOnFocus and hintLocales are fixed to null. They feed equality
 * and hashing, and the conversion falls back to an empty locale list for them.
 */
package app.textfield

import input.ImeAction
import input.ImeOptions
import input.KeyboardCapitalization
import input.KeyboardType
import intl.LocaleList
import util.HashMixer

/**
 * Options for the software keyboard of a text field. -1 (0 for [keyboardType]) marks an
 * unspecified value.
 */
class KeyboardOptions(
    val capitalization: Int = -1,
    val autoCorrectEnabled: Boolean? = null,
    val keyboardType: Int = 0,
    val imeAction: Int = -1
) {
    /**
     * Always null in this class, and toImeOptions never reads it.
     */
    val showKeyboardOnFocus: Boolean? = null
    /**
     * Always null, so toImeOptions always passes LocaleList.Empty.
     */
    val hintLocales: LocaleList? = null
    /**
     * Returns the [ImeOptions] for this [KeyboardOptions], with unspecified values replaced by
     * their defaults.
     */
    fun toImeOptions(singleLine: Boolean): ImeOptions = ImeOptions(
        singleLine = singleLine,
        capitalization = if (KeyboardCapitalization.same(capitalization, -1)) 0 else capitalization,
        autoCorrectEnabled = autoCorrectEnabled ?: true,
        keyboardType = if (KeyboardType.same(keyboardType, 0)) 1 else keyboardType,
        imeAction = if (ImeAction.same(imeAction, -1)) 1 else imeAction,
        hintLocales = hintLocales ?: LocaleList.Empty
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false

        if (capitalization != other.capitalization) return false
        if (autoCorrectEnabled != other.autoCorrectEnabled) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false
        if (showKeyboardOnFocus != other.showKeyboardOnFocus) return false
        if (hintLocales != other.hintLocales) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is added and the sum multiplied by 31. With the defaults, capitalization -1
        // gives -31, and a null autoCorrectEnabled adds 0 before the next multiply, giving -961.
        var result = capitalization.hashCode() * 31
        result = (result + (autoCorrectEnabled?.hashCode() ?: 0)) * 31
        result = HashMixer.mix(keyboardType, result, 31)
        // 961 = 31 * 31 also steps over the always-null platform IME options slot
        result = HashMixer.mix(imeAction, result, 961)
        result = (result + (showKeyboardOnFocus?.hashCode() ?: 0)) * 31
        // Hashes the locales inside hintLocales rather than the list object itself. A null list
        // adds 0.
        return result + (if (hintLocales != null) hintLocales.locales.hashCode() else 0)
    }

    override fun toString(): String {
        return "KeyboardOptions(" + "capitalization=" +
                "${KeyboardCapitalization.nameOf(capitalization)}, " +
                "autoCorrectEnabled=$autoCorrectEnabled, keyboardType=" +
                "${KeyboardType.nameOf(keyboardType)}, " + "imeAction=${ImeAction.nameOf(imeAction)}, " +
                "platformImeOptions=null" +
                "showKeyboardOnFocus=$showKeyboardOnFocus, " +
                "hintLocales=$hintLocales)"
    }

    companion object {
        /**
         * Every field is left unspecified or null, so toImeOptions(false) gives capitalization 0,
         * autocorrect on, keyboardType 1 and imeAction 1.
         */
        val Default = KeyboardOptions()
    }
}
