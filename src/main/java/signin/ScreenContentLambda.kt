/*
 * Packs the arguments of one of five composables into a single function object that a Composer can
 * call later. Each public constructor writes its arguments into the same six untyped slots, plus
 * flag, in its own order and sets kind. Invoke then casts the slots back in that order for the
 * composable that kind selects. Because the slot-to-parameter mapping lives in two places, a
 * change to a constructor's order must be mirrored in the matching branch of invoke.
 */
package signin

import buttons.ButtonComposables
import fields.FieldComposables
import input.ImeActions
import input.ImeOptions
import inputs.InputState
import interaction.InteractionHolder
import layout.ContentPadding
import material.ButtonOutline
import material.ButtonTheme
import options.OptionItem
import runtime.ChangedFlags
import runtime.Composer
import app.database.queries.ScreenComposables
import textinput.FieldTransformation
import textinput.FieldValue
import app.screen.ComposeModifier

/**
 * Kept private so the slots are filled only through the constructors below, each of which fixes
 * what every slot holds.
 */
class ScreenContentLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val secondary: Any?,
    val handler: Any?,
    val extra: Any?,
    val action: Any?,
    val trailing: Any?,
    val flag: Boolean,
    val modifier: ComposeModifier,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0: the two options take subject and secondary, and the three callbacks take handler,
     * extra and trailing in argument order.
     */
    constructor(
        option: OptionItem,
        secondOption: OptionItem,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        action: Function0<*>,
        onThird: Function1<*, *>,
        flag: Boolean,
        modifier: ComposeModifier,
        changed: Int,
        defaults: Int,
    ) : this(0, option, secondOption, onFirst, onSecond, action, onThird, flag, modifier, changed, defaults)

    /**
     * Kind 1: content is stored in secondary and the label in trailing, so the slot order differs
     * from the argument order.
     */
    constructor(
        state: InputState,
        flag: Boolean,
        action: Function0<*>,
        content: Function2<*, *, *>,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        modifier: ComposeModifier,
        label: String,
        changed: Int,
        defaults: Int,
    ) : this(1, state, content, onFirst, onSecond, action, label, flag, modifier, changed, defaults)

    /**
     * Kind comes from the caller and must be 3 for a String value, or 4 or above for a FieldValue;
     * here the action slot holds the ImeActions, not a callback.
     */
    constructor(
        value: Any?,
        onValueChange: Function1<*, *>,
        modifier: ComposeModifier,
        flag: Boolean,
        label: String,
        options: ImeOptions,
        transformation: FieldTransformation,
        actions: ImeActions,
        changed: Int,
        defaults: Int,
        kind: Int,
    ) : this(kind, value, label, onValueChange, options, actions, transformation, flag, modifier, changed, defaults)

    /**
     * Kind 2: the label goes to subject, theme to secondary, outline to handler, interaction to
     * extra and padding to trailing.
     */
    constructor(
        action: Function0<*>,
        label: String,
        theme: ButtonTheme,
        modifier: ComposeModifier,
        flag: Boolean,
        outline: ButtonOutline,
        interaction: InteractionHolder,
        padding: ContentPadding,
        changed: Int,
        defaults: Int,
    ) : this(2, label, theme, outline, interaction, action, padding, flag, modifier, changed, defaults)

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Flags are derived as in the other dispatch lambdas, with bit 0 forced on and then passed
        // through ChangedFlags.update; the changedFlags argument is ignored.
        val dirtyChanged = ChangedFlags.update(changed or 0x01)
        // Each as-cast throws ClassCastException if a slot holds another type; for example, kind 4
        // built with a String value fails on the FieldValue cast.
        when (kind) {
            0 -> ScreenComposables.optionsForm(
                subject as OptionItem,
                secondary as OptionItem,
                handler as Function1<*, *>,
                extra as Function1<*, *>,
                action as Function0<*>,
                trailing as Function1<*, *>,
                flag,
                modifier,
                composer,
                dirtyChanged,
                defaults
            )
            1 -> ScreenComposables.signInForm(
                subject as InputState,
                flag,
                action as Function0<*>,
                secondary as Function2<*, *, *>,
                handler as Function1<*, *>,
                extra as Function1<*, *>,
                modifier,
                trailing as String,
                composer,
                dirtyChanged,
                defaults
            )
            2 -> ButtonComposables.labeledButton(
                action as Function0<*>,
                subject as String,
                secondary as ButtonTheme,
                modifier,
                flag,
                handler as ButtonOutline,
                extra as InteractionHolder,
                trailing as ContentPadding,
                composer,
                dirtyChanged,
                defaults
            )
            3 -> FieldComposables.textField(
                subject as String,
                handler as Function1<*, *>,
                modifier,
                flag,
                secondary as String,
                extra as ImeOptions,
                trailing as FieldTransformation,
                action as ImeActions,
                composer,
                dirtyChanged,
                defaults
            )
            else -> FieldComposables.valueField(
                subject as FieldValue,
                handler as Function1<*, *>,
                modifier,
                flag,
                secondary as String,
                extra as ImeOptions,
                trailing as FieldTransformation,
                action as ImeActions,
                composer,
                dirtyChanged,
                defaults
            )
        }
    }
}
