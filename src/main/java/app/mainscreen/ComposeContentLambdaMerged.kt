package app.mainscreen

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.calendar.draw.cardShape
import app.calendar.draw.pillShape
import app.chat.MultiCaseLambda
import app.chatcta.ChatCtaActionLambda
import app.chatcta.ChatCtaLambda
import app.lambdas.ItemSelectLambda
import app.list.ListContent
import app.locale.LocaleWrapper
import app.navigation2.CycleLambda
import app.notify.NotificationType2
import app.outline.Outlines
import app.pregnancy.PregnancyWeek
import app.pregnancy2.PregnancyComposables
import app.pregnancy2.PregnancyDateMode
import app.pregnancy2.ViewStateContent
import app.util.TextUtils2
import app.textfield.FieldLabelLambda
import app.ui.components.UiComponents
import app.ui.screens.ScreenContent
import app.ui3.ScreenLambda
import app.units.MeasurementSystem
import app.util.ComposeContentLambda2
import app.compose.transition.ComposeLambda2
import cyvinia.menstruationtracker.fertilityapp.R
import java.util.Collections
import kotlin.jvm.internal.Lambda
import notification.settings.NotificationComposables
import notification.settings.NotificationSettingsViewModel
import notification.settings.NotificationTextField
import notification.settings.NotificationTextSaveAction
import notification.settings.textFieldShape
import U.T1_2
import U.U2_2
import U.l3_2
import U.s3_2
import U.u3_2
import X.t1_2

/**
 * Several three-argument composable bodies merged into one class; [kind] selects the body that runs.
 */
class ComposeContentLambda : Lambda<Any?>, Jb.c_2<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the body. Kinds 0 and 1 run drawAnimatedCard: 0 is the chat prompt and 1 is the
     * pregnancy week card. Kind 2 runs the notification text editor in drawContent. Kind 3, or any
     * value other than 0, 1 and 2, runs the pregnancy screen in drawContent.
     */
    @JvmField val kind: Int
    /**
     * The five slots are untyped and mean different things per kind. Each body casts them back to
     * its own types, so a slot holding the wrong object throws ClassCastException during
     * composition, not at construction.
     */
    @JvmField val model: Any?
    @JvmField val handler: Any?
    @JvmField val stateHolder: Any?
    @JvmField val environment: Any?
    @JvmField val extra: Any?


    /**
     * General form for kinds 0 and 1. The caller must fill each slot with the type that the body
     * for that kind casts it to.
     */
    constructor(
        model: Any?,
        context: Context,
        stateHolder: Any?,
        extra: Any?,
        handler: Any?,
        kind: Int,
    ) : super(3) {
        this.kind = kind
        this.model = model
        this.environment = context
        this.stateHolder = stateHolder
        this.extra = extra
        this.handler = handler
    }

    constructor(
        focusRequester: o0.s_2,
        textState: X.n0_2,
        notificationType: NotificationType2,
        viewModel: NotificationSettingsViewModel,
        saveEnabledState: t1_2,
    ) : super(3) {
        // The slot layout here must match the casts in the kind 2 branch of drawContent: focus
        // requester in environment, text state in stateHolder, type in extra, view model in
        // handler and save flag in model.
        kind = 2
        environment = focusRequester
        stateHolder = textState
        extra = notificationType
        handler = viewModel
        model = saveEnabledState
    }

    /**
     * Both branches read only the low bits of changed for paddingValues. When those bits are zero,
     * the composer is asked whether paddingValues differs from last time, and dirty gets 4 if it
     * does or 2 if not.
     */
    fun drawContent(paddingValues: B.g0_2, composer: X.o_2, changed: Int) {
        val empty = X.n_2.a
        val horizontalAlignment = j0.b_2.T
        val modifier = j0.o_2.b
        when (kind) {
            2 -> {
                // This is the Compose changed-bits check for paddingValues. It asks the composer
                // only when the caller left the state unknown.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as X.s_2).g(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                // Nothing changed: skip this group if the composer allows it
                if ((dirty and 0x5b) == 18) {
                    val skipComposer = composer as X.s_2
                    if (skipComposer.A()) {
                        skipComposer.P()
                        return
                    }
                }
                val paddedModifier =
                    androidx.compose.foundation.layout.a_2.u(androidx.compose.foundation.layout.e_2.c, paddingValues)
                val spacing = 16f
                val contentModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.a_2.v(paddedModifier, spacing)
                    )
                )
                // These casts rely on the slot layout set by the kind 2 constructor.
                val focusRequester = environment as o0.s_2
                val textState = stateHolder as X.n0_2
                val notificationType = extra as NotificationType2
                val viewModel = handler as NotificationSettingsViewModel
                val saveEnabledState = model as t1_2
                val columnPolicy = B.A_2.a(B.o_2.c, horizontalAlignment, composer, 0)
                val impl = composer as X.s_2
                val keyHash = impl.P
                val localMap = impl.n()
                val materialized = j0.a_2.d(composer, contentModifier)
                val nodeFactory = H0.k_2.b
                // Column node: measure policy, composition locals, key hash and modifier
                if (impl.a !is X.f_2) {
                    Vb.L_2.A()
                }
                impl.Z()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.i0()
                }
                V3.m_2.w(composer, columnPolicy, H0.k_2.g)
                V3.m_2.w(composer, localMap, H0.k_2.f)
                val setKeyHash = H0.k_2.j
                if (impl.O || impl.K() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, impl, keyHash, setKeyHash)
                }
                V3.m_2.w(composer, materialized, H0.k_2.d)
                val fieldShape = textFieldShape
                val textValue = textState.value as V0.H_2
                val typographyLocal = u3_2.a
                val textStyle = (impl.l(typographyLocal) as s3_2).j
                val fieldModifier = androidx.compose.foundation.layout.e_2.d(
                    androidx.compose.ui.focus.a_2.l(modifier, focusRequester),
                    1.0f,
                )
                // The updater is rebuilt only when textState changed or nothing is cached.
                // Otherwise the cached one is reused, so the field keeps the same callback across
                // recompositions.
                impl.V(796329677)
                val textStateChanged = impl.g(textState)
                val rememberedChange = impl.K()
                val onValueChange = (
                    if (textStateChanged || rememberedChange === empty) {
                        Outlines.rememberValueUpdater(textState, 16, impl)
                    } else {
                        rememberedChange
                    }
                    ) as Function1<*, *>
                impl.r(false)
                NotificationTextField(
                    textValue,
                    onValueChange,
                    fieldModifier,
                    textStyle,
                    0L,
                    0,
                    3,
                    null,
                    null,
                    f0.d_2.b(1901406629, FieldLabelLambda(9, notificationType), composer),
                    composer,
                    806879232,
                    432,
                )
                androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.layout.e_2.e(modifier, spacing),
                    composer,
                )
                impl.V(796330660)
                // The extra save action appears only while the text is non-empty. Clearing the
                // field removes the button.
                if ((textState.value as V0.H_2).a.a.length > 0) {
                    val horizontalPadding = 24f
                    val verticalPadding = 11f
                    val buttonPadding = B.h0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    val buttonModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                    o4.c_2.l(
                        NotificationTextSaveAction(viewModel, textState, 0),
                        buttonModifier,
                        false,
                        null,
                        null,
                        null,
                        null,
                        buttonPadding,
                        null,
                        NotificationComposables.secondaryButtonContent,
                        composer,
                        817889328,
                        380,
                    )
                }
                impl.r(false)
                // Weights must be greater than zero. The constant 1.0 always passes this check.
                if (!(1.0f > 0.0)) {
                    val message = Outlines.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The weighted element takes the remaining space in the column, so the filled
                // button after it sits below that flexible gap.
                androidx.compose.foundation.layout.a_2.f(
                    LayoutWeightElement(Ob.p_2.c(1.0f, Float.MAX_VALUE), true),
                    composer,
                )
                val saveLabel = TextUtils2.getStringResource(R.string.common_save_changes, composer)
                // The button's enabled state follows saveEnabledState, which is read on every
                // composition.
                val saveEnabled = saveEnabledState.value as Boolean
                val saveModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                UiComponents.filledButton(
                    NotificationTextSaveAction(viewModel, textState, 1),
                    saveLabel,
                    saveModifier,
                    saveEnabled,
                    false,
                    null,
                    composer,
                    384,
                    48,
                )
                // Closes the column node opened for this branch.
                impl.r(true)
                return
            }
        }
    }

    fun drawAnimatedCard(scope: app.compose.transition.L_2, composer: X.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Nothing is emitted unless the state is ChatCtaShown. Any other state leaves this
                // slot empty.
                val state = (model as t1_2).value as ChatCtaState
                val shown = if (state is ChatCtaShown) state else null
                if (shown != null) {
                    val impl = composer as X.s_2
                    impl.V(-581653142)
                    val context = environment as Context
                    var greeting = impl.K()
                    // Pick a random greeting once and keep it for this composition
                    if (greeting === X.n_2.a) {
                        val messages = context.resources
                            .getStringArray(R.array.chat_cta_popup_for_symptoms_greeting_messages)
                        val messageList = kotlin.collections.A_2.M(messages) as Iterable<*>
                        val shuffled = messageList.toMutableList()
                        Collections.shuffle(shuffled)
                        // Shuffling and taking the first entry picks one template at random. The
                        // whole array is shuffled each time a greeting is made.
                        val template = shuffled.first() as String
                        val formatArgs = arrayOf<Any?>(shown.symptom.name.lowercase(V0.S_2.i().a))
                        // Only the symptom name is passed in, lowercased with the locale from
                        // V0.S_2.i().a. A template that needs a second argument would throw
                        // MissingFormatArgumentException.
                        greeting = String.format(template, *formatArgs)
                        impl.f0(greeting)
                    }
                    val greetingText = greeting as String
                    impl.r(false)
                    // The popup offset is read from a composition local, and the popup position
                    // comes from the state in stateHolder.
                    val popupOffset = (impl.l(MainScreenLocals.LocalPopupOffset) as Number).toInt()
                    val popupPosition = (stateHolder as X.n0_2).value as p0.d_2
                    val controller = extra as ChatCtaController
                    val onPrimary = MultiCaseLambda(controller, 13, shown)
                    // The action handler receives both the external callback in handler and the
                    // controller in extra.
                    val onAction = ChatCtaActionLambda(handler as Function1<*, *>, controller, 1)
                    val onSecondary = ChatCtaLambda(controller, 4)
                    val onTertiary = ChatCtaLambda(controller, 5)
                    com.google.android.gms.internal.play_billing.K_2.b(
                        greetingText,
                        shown.payload,
                        popupOffset,
                        popupPosition,
                        onPrimary,
                        onAction,
                        onSecondary,
                        onTertiary,
                        impl,
                        6,
                        0,
                    )
                }
                return
            }
            else -> {
                val horizontalAlignment = j0.b_2.U
                // These casts rely on the general constructor being given a week, context, locale
                // wrapper, measurement system and painter in that slot order.
                val week = model as PregnancyWeek
                val context = environment as Context
                val localeWrapper = stateHolder as LocaleWrapper
                val units = extra as MeasurementSystem
                val painter = handler as W4.q_2
                val modifier = j0.o_2.b
                val columnPolicy = B.A_2.a(B.o_2.c, horizontalAlignment, composer, 48)
                val impl = composer as X.s_2
                val columnKeyHash = impl.P
                val columnLocalMap = impl.n()
                val columnModifier = j0.a_2.d(composer, modifier)
                val nodeFactory = H0.k_2.b
                val hasApplier = impl.a is X.f_2
                // Column node
                if (!hasApplier) {
                    Vb.L_2.A()
                }
                impl.Z()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.i0()
                }
                val setMeasurePolicy = H0.k_2.g
                V3.m_2.w(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = H0.k_2.f
                V3.m_2.w(composer, columnLocalMap, setLocalMap)
                val setKeyHash = H0.k_2.j
                if (impl.O || impl.K() != columnKeyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                val setModifier = H0.k_2.d
                V3.m_2.w(composer, columnModifier, setModifier)
                // Clamped so that weeks past 40 reuse the last subtitle. For example, week 42
                // gives fruitIndex 40 and array index 39. The subtitle array therefore needs at
                // least 40 entries.
                val fruitIndex = Math.min(week.week, 40)
                val subtitle: String
                // Weeks up to 3, including zero or negative values, take the fixed string. The
                // array is read only from week 4, at index 3, so the index is never negative.
                if (week.week <= 3) {
                    impl.V(988680676)
                    subtitle = TextUtils2.getStringResource(R.string.baby_is_forming, composer)
                    impl.r(false)
                } else {
                    impl.V(988680778)
                    subtitle = app.compose.util.L_2.R(composer)
                        .getStringArray(R.array.pregnancy_fruit_home_card_subtitle)[fruitIndex - 1]
                    impl.r(false)
                }
                // Both pairs hold a title first and a value second. Each value is set on a new
                // line under its title.
                val lengthPair = week.lengthText(context, localeWrapper.locale, units)
                val lengthTitle = lengthPair.first as String
                val lengthValue = lengthPair.second as String
                val weightPair = week.weightText(context, localeWrapper.locale, units)
                val weightTitle = weightPair.first as String
                val weightValue = weightPair.second as String
                val clippedModifier = androidx.compose.ui.draw.a_2.c(modifier, pillShape)
                val surfaceColor = q0.A_2.e
                val chipModifier = androidx.compose.foundation.layout.a_2.w(
                    androidx.compose.foundation.a_2.e(clippedModifier, surfaceColor, q0.X_2.a),
                    12f,
                    4f,
                )
                val boxPolicy = B.u_2.e(j0.b_2.a, false)
                val boxKeyHash = impl.P
                val boxLocalMap = impl.n()
                val boxModifier = j0.a_2.d(composer, chipModifier)
                // Box node holding the subtitle chip
                if (!hasApplier) {
                    Vb.L_2.A()
                }
                impl.Z()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.i0()
                }
                V3.m_2.w(composer, boxPolicy, setMeasurePolicy)
                V3.m_2.w(composer, boxLocalMap, setLocalMap)
                if (impl.O || impl.K() != boxKeyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                V3.m_2.w(composer, boxModifier, setModifier)
                val typographyLocal = u3_2.a
                val subtitleStyle = (impl.l(typographyLocal) as s3_2).g
                l3_2.b(
                    subtitle,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    P0.P_2.a(0, 16646141, 0L, P3.A_2.q(24), 0L, P3.A_2.q(32), null, subtitleStyle, null, null, null),
                    composer,
                    0,
                    0,
                    65534,
                )
                // Closes the subtitle box. The spacers and image that follow belong to the outer
                // column.
                impl.r(true)
                val spacing = 16f
                androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.layout.e_2.e(modifier, spacing),
                    composer,
                )
                // The painter from handler is drawn at a fixed 220 size between two 16 gaps.
                androidx.compose.foundation.a_2.c(
                    painter,
                    null,
                    androidx.compose.foundation.layout.e_2.o(modifier, 220f),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    120,
                )
                androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.layout.e_2.e(modifier, spacing),
                    composer,
                )
                // Size details stay invisible during the first weeks
                val rowModifier = androidx.compose.ui.draw.a_2.a(modifier, if (fruitIndex <= 3) 0.0f else 1.0f)
                val rowPolicy = B.l0_2.a(B.o_2.a, j0.b_2.y, composer, 0)
                val rowKeyHash = impl.P
                val rowLocalMap = impl.n()
                val rowMaterialized = j0.a_2.d(composer, rowModifier)
                // Row node
                if (!hasApplier) {
                    Vb.L_2.A()
                }
                impl.Z()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.i0()
                }
                V3.m_2.w(composer, rowPolicy, setMeasurePolicy)
                V3.m_2.w(composer, rowLocalMap, setLocalMap)
                if (impl.O || impl.K() != rowKeyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                V3.m_2.w(composer, rowMaterialized, setModifier)
                val lengthBuilder = P0.d_2()
                lengthBuilder.c(lengthTitle)
                lengthBuilder.c("\n")
                // The style is opened after the title and newline, so only the value gets the 20
                // sp size.
                val lengthStyleIndex = lengthBuilder.e(
                    P0.F_2(
                        0L, P3.A_2.q(20), null, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 65533,
                    )
                )
                // The style opened above is closed in finally, so the builder stays balanced even
                // if appending throws.
                try {
                    lengthBuilder.c(lengthValue)
                } finally {
                    lengthBuilder.d(lengthStyleIndex)
                }
                val lengthText = lengthBuilder.f()
                val lengthBodyStyle = (impl.l(typographyLocal) as s3_2).c
                val fontWeight = U0.m_2.i
                val lengthStyle = P0.P_2.a(
                    0, 16646138, surfaceColor, 0L, 0L, P3.A_2.q(32), null, lengthBodyStyle, null, fontWeight, null,
                )
                l3_2.c(
                    lengthText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    a1.i_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    lengthStyle,
                    composer,
                    0,
                    0,
                    130558,
                )
                // This fixed 56 gap keeps the length and weight texts apart within the row.
                androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.layout.e_2.s(modifier, 56f),
                    composer,
                )
                val weightBuilder = P0.d_2()
                weightBuilder.c(weightTitle)
                weightBuilder.c("\n")
                // Same pattern as the length text: the title stays unstyled and only the value
                // takes the 20 sp style.
                val weightStyleIndex = weightBuilder.e(
                    P0.F_2(
                        0L, P3.A_2.q(20), null, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 65533,
                    )
                )
                try {
                    weightBuilder.c(weightValue)
                } finally {
                    weightBuilder.d(weightStyleIndex)
                }
                val weightText = weightBuilder.f()
                val weightBodyStyle = (impl.l(typographyLocal) as s3_2).c
                val weightStyle = P0.P_2.a(
                    0, 16646138, surfaceColor, 0L, 0L, P3.A_2.q(32), null, weightBodyStyle, null, fontWeight, null,
                )
                l3_2.c(
                    weightText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    a1.i_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    weightStyle,
                    composer,
                    0,
                    0,
                    130558,
                )
                // Closes the row, then the column opened at the top of this branch.
                impl.r(true)
                impl.r(true)
                return
            }
        }
    }

    /**
     * p1 is the scope or padding, p2 the composer and p3 the changed bits. Kinds 0 and 1 ignore
     * p3, because drawAnimatedCard never reads changed. Wrong argument types throw
     * ClassCastException here.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                drawAnimatedCard(p1 as app.compose.transition.L_2, p2 as X.o_2, (p3 as Number).toInt())
                return Unit
            }
            1 -> {
                drawAnimatedCard(p1 as app.compose.transition.L_2, p2 as X.o_2, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                drawContent(p1 as B.g0_2, p2 as X.o_2, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
