/*
 * Supplies the text label drawn inside a button row. Each instance holds a fixed variant number,
 * and when it is composed it looks up one string resource, or a literal for variant 2. It passes
 * that text to TextComposable.Text and leaves every other styling argument at its empty value. The
 * nine shared instances in the companion cover variants 0 to 8, and any variant outside 0 to 7
 * falls to the else branch, which shows the save label.
 */
package app.chat.feedback

import app.screen.RowLayouts
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.ComposerImpl

/**
 * Button content lambda: shows one fixed text label, chosen by the variant.
 */
class ButtonLabelComposable : Lambda<Unit>, Function3<RowLayouts, Composer, Int, Unit> {

    /**
     * Selects the branch in invoke. It is set once in the constructor and never changed, so an
     * instance always renders the same label.
     */
    private val variant: Int

    /**
     * super(3) gives the Lambda an arity of three, matching the scope, composer and changed
     * parameters of invoke.
     */
    constructor(variant: Int) : super(3) {
        this.variant = variant
    }

    /**
     * Every branch has the same shape. If the changed bits masked with 0x51 equal 16 and the
     * composer reports that it is skipping, the group is skipped and the earlier text stays.
     * Otherwise the label is resolved through the composer and emitted.
     */
    override fun invoke(scope: RowLayouts, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The string resource is resolved with the composer on each run that is not
                    // skipped, rather than being stored in the instance.
                    val res = app.util.TextUtils2.getStringResource(cyvinia.menstruationtracker.fertilityapp.R.string.ai_chat_disclaimer_agree_action, composer)
                    // Only the text and the composer carry real values. The changed argument is 0,
                    // and 131070 is the defaults mask passed with every Text call in this class.
                    app.ui.TextComposable.Text(
                        res, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val res = app.util.TextUtils2.getStringResource(cyvinia.menstruationtracker.fertilityapp.R.string.ai_chat_disclaimer_decline_action, composer)
                    app.ui.TextComposable.Text(
                        res, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
            2 -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other variants, this label is a fixed literal rather than a
                    // resource lookup, and it passes changed = 6 where the others pass 0.
                    app.ui.TextComposable.Text(
                        text = "Let's discuss",
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = null,
                        composer = composer,
                        changed = 6,
                        xChanged = 0,
                        defaults = 131070,
                    )
                }
            }
            3 -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Variants 3, 4 and 5 resolve the same submit_feedback resource, so their
                    // three companion instances render identical text.
                    val res = app.util.TextUtils2.getStringResource(cyvinia.menstruationtracker.fertilityapp.R.string.submit_feedback, composer)
                    app.ui.TextComposable.Text(
                        res, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
            4 -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val res = app.util.TextUtils2.getStringResource(cyvinia.menstruationtracker.fertilityapp.R.string.submit_feedback, composer)
                    app.ui.TextComposable.Text(
                        res, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
            5 -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val res = app.util.TextUtils2.getStringResource(cyvinia.menstruationtracker.fertilityapp.R.string.submit_feedback, composer)
                    app.ui.TextComposable.Text(
                        res, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
            6 -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 6 uses the shared common_submit string instead of the
                    // feedback-specific one.
                    val res = app.util.TextUtils2.getStringResource(cyvinia.menstruationtracker.fertilityapp.R.string.common_submit, composer)
                    app.ui.TextComposable.Text(
                        res, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
            7 -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val res = app.util.TextUtils2.getStringResource(cyvinia.menstruationtracker.fertilityapp.R.string.done, composer)
                    app.ui.TextComposable.Text(
                        res, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
            else -> {
                // Reached by variant 8 (saveLabel) and by any other value outside 0 to 7,
                // including negative ones.
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val res = app.util.TextUtils2.getStringResource(cyvinia.menstruationtracker.fertilityapp.R.string.toolbar_action_save, composer)
                    app.ui.TextComposable.Text(
                        res, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
        }
    }

    /**
     * Shared instances, one for each variant from 0 to 8. Each holds only its immutable variant,
     * so one instance can be reused wherever that label is needed.
     */
    companion object {
        @JvmField val agreeLabel = ButtonLabelComposable(0)
        @JvmField val declineLabel = ButtonLabelComposable(1)
        @JvmField val discussLabel = ButtonLabelComposable(2)
        /**
         * These three separately named instances show the same text and differ only in the variant
         * number they store.
         */
        @JvmField val submitFeedbackA = ButtonLabelComposable(3)
        @JvmField val submitFeedbackB = ButtonLabelComposable(4)
        @JvmField val submitFeedbackC = ButtonLabelComposable(5)
        @JvmField val commonSubmitLabel = ButtonLabelComposable(6)
        @JvmField val doneLabel = ButtonLabelComposable(7)
        @JvmField val saveLabel = ButtonLabelComposable(8)
    }
}
