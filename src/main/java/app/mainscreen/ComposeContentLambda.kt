/*
 * Builds a pregnancy settings screen: a padded full-size box holds a column with a settings list,
 * a spacer and a finish button, and the view state's dialog state may add a modal bottom sheet or
 * a date picker dialog beside it. The constructor stores a view state, a callback, a sheet state,
 * a context and a date picker state in untyped fields. drawContent casts each field back to the
 * type it was given. invoke unpacks its three generic arguments and forwards them to drawContent.
 * Callbacks for the list, button, sheet and dialog sit in remembered slots and are rebuilt when a
 * captured input changes or nothing is stored yet.
 */
package app.mainscreen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.transition.ComposeLambda2
import app.compose.util.content
import app.lambdas.ItemSelectLambda
import app.list.ListContent
import app.navigation2.CycleLambda
import app.pregnancy2.PregnancyComposables
import app.pregnancy2.PregnancyDateMode
import app.pregnancy2.ViewStateContent
import app.theme.AppShapes
import app.ui.components.PrimaryTextButton
import app.ui.screens.ScreenContent
import app.ui3.ScreenLambda
import app.util.ComposeContentLambda2
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.jvm.internal.Lambda

/**
 * Three-argument composable bodies that R8 merged into one class; [kind] selects the body that
 * runs. Kind 3 is the pregnancy settings' body; the other kinds stand in ComposeContentLambdaMerged.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeContentLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the body. Kind 3 runs the pregnancy screen in drawContent.
     */
    @JvmField val kind: Int
    /**
     * Holds the ViewStateContent given to the constructor. drawContent casts it back, so storing
     * any other type would throw there.
     */
    @JvmField val model: Any?
    @JvmField val handler: Any?
    @JvmField val stateHolder: Any?
    @JvmField val environment: Any?
    @JvmField val extra: Any?

    internal constructor(
        viewState: ViewStateContent,
        callback: Function1<*, *>,
        sheetState: SheetState,
        context: Context,
        datePickerState: DatePickerState,
    ) : super(3) {
        // The only constructor shown always sets kind to 3.
        kind = 3
        model = viewState
        handler = callback
        stateHolder = sheetState
        environment = context
        extra = datePickerState
    }

    /**
     * Reads only the low bits of changed for paddingValues. When those bits are zero, the composer
     * is asked whether paddingValues differs from last time, and dirty gets 4 if it does or 2 if
     * not.
     */
    fun drawContent(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Composer.Empty is the value rememberedValue returns when the slot holds nothing yet. The
        // checks below compare against it by identity.
        val empty = Composer.Empty
        val horizontalAlignment = Alignment.Start
        val modifier = Modifier
        // Example: if changed is 0 and the composer reports paddingValues as new, dirty becomes 0
        // or 4, which is 4. If changed is already 18, then 18 and 0xe is 2, which is nonzero, so
        // dirty stays 18 and the composer is not asked.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if (composer.changed(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // Nothing changed: skip this group if the composer allows it
        if ((dirty and 0x5b) == 18) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The same fill modifier goes to both the box and the column, so the column fills the
        // padded box.
        val fillElement = Modifier.fillMaxSize()
        val paddedModifier = fillElement.padding(paddingValues)
        // These casts run after the skip check, so a skipped call never reads the fields.
        val viewState = model as ViewStateContent
        val callback = handler as Function1<*, *>
        // Box node, with the column inside the box
        composer.content {
            Box(paddedModifier) {
                Column(fillElement, horizontalAlignment = horizontalAlignment) {
                    val impl = currentComposer
                    val items = viewState.settingsItems
                    // Each startReplaceGroup must be matched by endReplaceGroup before the next
                    // sibling call, or the composer's slot table goes out of step.
                    impl.startReplaceGroup(-1467809677)
                    // Uses the non-short-circuit or, so both changed calls run every time and the
                    // composer reads its slots in the same order on each pass.
                    val itemsChanged = impl.changed(viewState) or impl.changed(callback)
                    var rememberedSelect = impl.rememberedValue()
                    if (itemsChanged || rememberedSelect === empty) {
                        // The selection handler captures both the view state and the callback, so
                        // it is rebuilt when either of them changes.
                        rememberedSelect = ItemSelectLambda(viewState, 25, callback)
                        impl.updateRememberedValue(rememberedSelect)
                    }
                    val onItemSelected = rememberedSelect as Function1<*, *>
                    impl.endReplaceGroup()
                    val listModifier = modifier.fillMaxWidth(1.0f)
                    val spacing = 16f
                    // The list is padded by 16 dp at the top and sides and by none at the bottom.
                    // The spacer below then adds the 16 dp gap above the button.
                    ListContent(
                        items,
                        onItemSelected,
                        listModifier,
                        null,
                        null,
                        PaddingValues(spacing.dp, spacing.dp, spacing.dp, 0.dp),
                        null,
                        null,
                        impl,
                        392,
                        216,
                    )
                    Spacer(modifier.height(spacing.dp))
                    val buttonAlignment = Alignment.CenterHorizontally
                    val alignElement = modifier.align(buttonAlignment)
                    // When the active pregnancy is previable, the label is the early-finish
                    // string; otherwise it is the normal one.
                    val finishLabel = stringResource(
                        if (viewState.pregnancySettings.activePregnancy.isPreviable) R.string.finish_pregnancy_early else R.string.finish_pregnancy_normal,
                    )
                    impl.startReplaceGroup(-1467809140)
                    val finishChanged = impl.changed(callback)
                    val rememberedFinish = impl.rememberedValue()
                    val onFinish = (
                        if (finishChanged || rememberedFinish === empty) {
                            ComposeLambda2.rememberCallback(6, callback, impl)
                        } else {
                            rememberedFinish
                        }
                        ) as () -> Unit
                    impl.endReplaceGroup()
                    // The column ends after the button, then the box. The sheet and dialog below
                    // are siblings of the box, not children.
                    PrimaryTextButton(onFinish, finishLabel, alignElement)
                }
            }
        }
        // This group wraps the sheet branch, so it is opened and closed whether or not the sheet
        // appears.
        composer.startReplaceGroup(1196821982)
        val gestationalAge = PregnancyDateMode.GestationalAge
        // dialogState is read once and compared twice. GestationalAge shows the sheet, DueDate
        // shows the dialog, and any other value shows neither, so at most one of the two appears.
        val dateMode = viewState.dialogState
        if (dateMode == gestationalAge) {
            val sheetShape = AppShapes.sheet
            composer.startReplaceGroup(1196822253)
            val dismissChanged = composer.changed(callback)
            val rememberedDismiss = composer.rememberedValue()
            val onDismiss = (
                if (dismissChanged || rememberedDismiss === empty) {
                    ComposeLambda2.rememberCallback(7, callback, composer)
                } else {
                    rememberedDismiss
                }
                ) as () -> Unit
            composer.endReplaceGroup()
            // The sheet uses stateHolder, which holds the sheet state passed to the constructor.
            val sheetContent = CycleLambda(viewState, callback, environment as Context, 15)
            composer.content {
                ModalBottomSheet(
                    onDismiss,
                    sheetState = stateHolder as SheetState,
                    shape = sheetShape,
                    contentWindowInsets = { PregnancyComposables.sheetInsets },
                    content = { sheetContent.invoke(this, currentComposer, 0) },
                )
            }
        }
        composer.endReplaceGroup()
        // Unlike the sheet branch, this branch has no enclosing group of its own.
        if (dateMode == PregnancyDateMode.DueDate) {
            composer.startReplaceGroup(1196823980)
            val dismissChanged = composer.changed(callback)
            val rememberedDismiss = composer.rememberedValue()
            val onDismiss = (
                if (dismissChanged || rememberedDismiss === empty) {
                    ComposeLambda2.rememberCallback(8, callback, composer)
                } else {
                    rememberedDismiss
                }
                ) as () -> Unit
            composer.endReplaceGroup()
            // The confirm button and the picker content receive the same DatePickerState, which is
            // the one passed to the constructor.
            val datePickerState = extra as DatePickerState
            val confirmButton = ScreenContent(callback, 6, datePickerState)
            val dismissButton = ScreenLambda(14, callback as (Any?) -> Unit)
            val pickerContent = ComposeContentLambda2(22, datePickerState)
            composer.content {
                DatePickerDialog(
                    onDismiss,
                    { confirmButton.invoke(currentComposer, 0) },
                    dismissButton = { dismissButton.invoke(currentComposer, 0) },
                    content = { pickerContent.invoke(this, currentComposer, 0) },
                )
            }
        }
    }

    /**
     * p1 is the padding, p2 the composer and p3 the changed bits. Wrong argument types throw
     * ClassCastException here.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The changed bits may arrive as any boxed Number. A non-number p3 throws
        // ClassCastException.
        drawContent(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
        // Always returns Unit. Its output is the composition, not a value.
        return Unit
    }
}
