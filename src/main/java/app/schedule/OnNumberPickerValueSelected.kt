/*
 * Action carrying a picked number and its optional key; hashing starts from the key, or 0 when
 * null.
 */
package app.schedule

data class OnNumberPickerValueSelected(val value: Int, val key: Any?) : Action {

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "OnNumberPickerValueSelected(key=$key, value=$value)"
}
