/*
 * Re-runs one of two labelled composables with arguments captured earlier, picking by an internal
 * kind. Each of the two public constructors fixes kind and content's type together. invoke then
 * casts content back to the matching type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.cycle3

import androidx.compose.runtime.updateChangedFlags

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

/**
 * The private constructor holds the shared fields. Only the secondary constructors below set kind.
 */
class LabelledContentLambda private constructor(
    private val kind: Int,
    private val label: String,
    private val value: Int,
    private val content: Any,
    private val style: Modifier2,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0: content is a String. Note that value comes before label here.
     */
    constructor(
        value: Int,
        label: String,
        content: String,
        style: Modifier2,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(0, label, value, content, style, changedFlags, defaultFlags)

    /**
     * Kind 1: content is a composable lambda, and label comes before value. The different content
     * types let overload resolution pick the right constructor.
     */
    constructor(
        label: String,
        value: Int,
        content: Function2<Composer, Int, Unit>,
        style: Modifier2,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, label, value, content, style, changedFlags, defaultFlags)

    override fun invoke(composer: Composer, changed: Int) {
        // The stored changedFlags gets its low force bit set. defaultFlags is passed on unchanged.
        val flags = updateChangedFlags(changedFlags or 1)
        when (kind) {
            // The cast to String holds only because kind 0 comes from the String constructor.
            0 -> PhaseRow(value, label, content as String, style, composer, flags, defaultFlags)
            else -> MedicalInfoComponents.infoSection(label, value, content as Function2<Composer, Int, Unit>, style, composer, flags, defaultFlags)
        }
    }
}
