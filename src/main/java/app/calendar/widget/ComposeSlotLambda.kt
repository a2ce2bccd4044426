/*
 * Implements one four-argument function object that serves as three different composable bodies,
 * chosen by kind: a pager page (a column with a title row, an optional badge and the page's entry
 * list), a product list that switches on the product load state, and the whole payment-flow
 * screen. The constructors fill state and arg1 to arg4 with kind-specific objects, and invoke
 * casts them back, so each kind must be built with the types its branch expects or a cast fails at
 * run time. Every branch drives the Composer by hand. It opens and closes groups and nodes in
 * matching pairs, and it caches derived values with rememberedValue and updateRememberedValue.
 */
package app.calendar.widget

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing.Product
import app.billing.ProductItems
import app.flow.CollectEvents
import app.flow.throttle
import app.pages.PageConfig
import app.pages.PageEntryList
import app.pages.PageList
import app.paywall.PaymentEventHandler
import app.paywall.PaymentFlowContent
import app.paywall.PaymentFlowScope
import app.payment.PaymentFlowViewState
import app.paywall.PaymentOptions
import app.paywall.PaymentSavedState
import app.paywall.PaymentSheetState
import app.paywall.PaymentViewModel
import app.paywall.ProductPicker
import app.paywall.ProductsLoaded
import app.paywall.ProductsLoading
import app.paywall.ProductsLoadingView
import app.paywall.ProductsState
import app.paywall.ProductsUnavailable
import app.paywall.ProductsUnavailableView
import app.paywall.PurchaseLauncher
import app.paywall.SelectProductAction
import app.paywall.SyncSelectionEffect
import app.paywall.ToggleSubscriptionAction
import app.ui.PageBadge
import app.ui.SelectPageAction
import kotlin.text.StringsKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds a branch selector and five untyped captures whose meaning depends on kind, as the branches
 * of invoke show; for kind 0 they are the page list, the pager state, the page-selected callback,
 * the settings and the entry-click callback.
 */
class ComposeSlotLambda private constructor(
    val kind: Int,
    val state: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
) : (Any?, Any?, Any?, Any?) -> Any {

    /**
     * Builds a kind 0 instance, storing the parameters in declaration order as state, arg1, arg2,
     * arg3 and arg4.
     */
    constructor(
        pageList: PageList,
        pagerState: PagerState,
        onPageSelected: (Any?) -> Unit,
        settings: PagerSettings,
        onEntryClick: (Any?) -> Unit,
    ) : this(0, pageList, pagerState, onPageSelected, settings, onEntryClick)

    /**
     * The fourth parameter is stored as arg4 and the fifth as arg3, so callers pass them in the
     * reverse order of the fields, and kind comes last here but first in the primary constructor.
     * For kind 1, arg3 is the state given to SyncSelectionEffect and arg4 is the PaymentViewModel;
     * for the other kinds, arg3 is the PaymentSheetState and arg4 is the PaymentOptions.
     */
    constructor(
        state: Any?,
        arg1: Any?,
        arg2: Any?,
        arg4: Any?,
        arg3: State<*>,
        kind: Int,
    ) : this(kind, state, arg1, arg2, arg3, arg4)

    /**
     * Kind 0 reads a page index from valueArg, kind 1 reads a ProductsState from valueArg and
     * ignores scopeArg and changedArg, and every other kind reads the PaymentFlowScope and view
     * state; the composer always comes third and the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, valueArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val page = (valueArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Indexes pages directly, so page must lie in 0 until pages.size or the lookup
                // throws.
                val item = (state as PageList).pages[page]
                val entries = item.entries
                composer.startReplaceGroup(891084740)
                // The badge flag is recomputed only on first composition (Composer.Empty) or when
                // entries no longer equals the remembered list; an empty entries list gives false,
                // so no badge is shown.
                val entriesChanged = composer.changed(entries)
                var hasBadgeValue = composer.rememberedValue()
                if (entriesChanged || hasBadgeValue === Composer.Empty) {
                    hasBadgeValue = item.entries.any { it.badge != null }
                    composer.updateRememberedValue(hasBadgeValue)
                }
                val hasBadge = hasBadgeValue as Boolean
                composer.endReplaceGroup()
                composer.startReplaceGroup(891084927)
                // Reads the caller's bits for page. With changed = 0x20 the second test is true
                // without asking the composer. With changed = 0, the value 0 xor 0x30 = 48 is
                // above 32, so composer.changed(page) decides. With changed = 0x10, the result
                // 0x20 = 32 is not above 32, so the page counts as unchanged.
                val pageChanged =
                    ((changed and 0x70) xor 0x30) > 32 && composer.changed(page) || (changed and 0x30) == 32
                val pagerState = arg1 as PagerState
                val pagerStateChanged = pageChanged or composer.changed(pagerState)
                val onPageSelected = arg2 as (Any?) -> Unit
                val selectionChanged = pagerStateChanged or composer.changed(onPageSelected)
                var onSelectValue = composer.rememberedValue()
                // Rebuilds the SelectPageAction only when the page, the pager state or the
                // callback changed, so the entry list usually receives the same callback object
                // across recompositions.
                if (selectionChanged || onSelectValue === Composer.Empty) {
                    onSelectValue = SelectPageAction(page, 4, pagerState, onPageSelected)
                    composer.updateRememberedValue(onSelectValue)
                }
                var onSelect: ((Any?) -> Unit)? = onSelectValue as (Any?) -> Unit
                composer.endReplaceGroup()
                // Unselectable pages pass null to PageEntryList, but the remembered action is
                // kept, so it is reused if the item becomes selectable again with the same inputs.
                if (!item.isSelectable) {
                    onSelect = null
                }
                val columnModifier = Modifier.fillMaxWidth(1.0f)
                val settings = arg3 as PagerSettings
                val onEntryClick = arg4 as (Any?) -> Unit

                // Column node
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnContentModifier = materializeModifier(composer, columnModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // This check is made once and reused for the row node; when the composer's applier
                // is not an Applier, invalidApplier is called before any node is created.
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                // On first composition a new ComposeUiNode is created from the factory; on later
                // passes the existing node is reused and only updated by the setters below. The
                // matching endNode for this column comes last in the branch.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                // The compound key hash is written to the node only when inserting or when it
                // differs from the remembered hash, so an unchanged position costs no update.
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(columnContentModifier, ComposeUiNode.SetModifier)
                // As the column's first child, this gives 8 dp of space above the title row.
                Spacer(Modifier.height(8.dp), composer)

                // Row node
                val rowAlignment = Alignment.CenterVertically
                // Puts 20 dp between the title and the badge; when there is no badge, the row
                // holds only the title.
                val rowArrangement = Arrangement.spacedBy(20.dp)
                val rowModifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp)
                val rowPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowContentModifier = materializeModifier(composer, rowModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash)
                    composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(rowContentModifier, ComposeUiNode.SetModifier)
                val textStyle = composer.consume(LocalTypography).l
                val fontWeight = FontWeight.r
                // Weight 1 gives the title all the row width left after the badge and spacing,
                // which pushes the badge to the end.
                val titleModifier = with(RowScopeInstance) { Modifier.weight(1.0f) }
                Text(
                    item.title, titleModifier, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, 196608, 0, 65500,
                )
                // The optional badge sits in its own group, so showing or hiding it leaves the
                // slots of the following content untouched.
                composer.startReplaceGroup(-98397884)
                if (hasBadge) {
                    PageBadge(composer, 0)
                }
                composer.endReplaceGroup()
                // Closes the row node; the spacer and entry list after it are children of the
                // column, which the last endNode closes.
                composer.endNode()
                Spacer(Modifier.height(6.dp), composer)
                PageEntryList(
                    item, PageConfig(settings.mode), settings.options, onEntryClick, onSelect, null,
                    composer, 0, 32,
                )
                composer.endNode()
                return Unit
            }
            1 -> {
                val result = valueArg as ProductsState
                val composer = composerArg as Composer
                // Each load state has its own replace group with a distinct key, so switching
                // between loading, unavailable and loaded replaces the previous content instead of
                // reusing its slots.
                if (result is ProductsLoading) {
                    composer.startReplaceGroup(-134110865)
                    ProductsLoadingView(Modifier.padding(horizontal = 40.dp), composer, 6, 0)
                    composer.endReplaceGroup()
                } else if (result == ProductsUnavailable) {
                    composer.startReplaceGroup(-134110642)
                    ProductsUnavailableView(Modifier.padding(horizontal = 16.dp), composer, 6, 0)
                    composer.endReplaceGroup()
                } else if (result is ProductsLoaded) {
                    composer.startReplaceGroup(-134110399)
                    val products = result.products
                    composer.startReplaceGroup(-134110340)
                    val productsChanged = composer.changed(products)
                    var visibleValue = composer.rememberedValue()
                    if (productsChanged || visibleValue === Composer.Empty) {
                        // Keeps only Product instances, then drops those for which StringsKt.I(id,
                        // "trial", false) is true and that are not subscriptions; a matching
                        // subscription stays. The result is cached until products changes.
                        visibleValue = result.products
                            .filterIsInstance<Product>()
                            .filterNot { StringsKt.I(it.id, "trial", false) && !it.isSubscription() }
                        composer.updateRememberedValue(visibleValue)
                    }
                    val visible = visibleValue as List<Product>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-134109840)
                    val visibleChanged = composer.changed(visible)
                    var hasSubscriptionsValue = composer.rememberedValue()
                    if (visibleChanged || hasSubscriptionsValue === Composer.Empty) {
                        // True when at least one visible product is a subscription, whatever the
                        // current flag says.
                        hasSubscriptionsValue = visible.any { it.isSubscription() }
                        composer.updateRememberedValue(hasSubscriptionsValue)
                    }
                    val hasSubscriptions = hasSubscriptionsValue as Boolean
                    composer.endReplaceGroup()
                    // For this kind, state is the MutableState holding the
                    // subscriptions-versus-one-time flag.
                    val showSubscriptions = state as MutableState<Any?>
                    val showSubscriptionsValue = showSubscriptions.value as Boolean
                    composer.startReplaceGroup(-134109596)
                    val visibleChangedAgain = composer.changed(visible)
                    val shownChanged = composer.changed(showSubscriptionsValue) or visibleChangedAgain
                    var shownValue = composer.rememberedValue()
                    if (shownChanged || shownValue === Composer.Empty) {
                        // For example, if visible holds one subscription and one one-time product,
                        // a true flag leaves only the subscription and a false flag only the other
                        // product. A true flag with no visible subscription leaves an empty list.
                        shownValue = visible.filter { it.isSubscription() == (showSubscriptions.value as Boolean) }
                        composer.updateRememberedValue(shownValue)
                    }
                    val shown = shownValue as List<Product>
                    composer.endReplaceGroup()
                    val selectedIndex = arg1 as MutableState<Any?>
                    // Picking a product goes through SelectProductAction, which gets the arg2 flow
                    // and selectedIndex; flipping the flag goes through ToggleSubscriptionAction,
                    // which gets the view model and the flag state.
                    ProductPicker(
                        ProductItems(shown),
                        (selectedIndex.value as Number).toInt(),
                        SelectProductAction(arg2 as MutableSharedFlow<Any?>, selectedIndex, 0),
                        hasSubscriptions,
                        showSubscriptions.value as Boolean,
                        ToggleSubscriptionAction(arg4 as PaymentViewModel, showSubscriptions, 0),
                        Modifier.padding(horizontal = 16.dp),
                        composer, 1572864, 0,
                    )
                    // Keyed on the shown list and the selected index, so the effect is cancelled
                    // and restarted whenever either one changes.
                    LaunchedEffect(
                        shown,
                        (selectedIndex.value as Number).toInt(),
                        SyncSelectionEffect(shown, selectedIndex, arg3 as MutableState<Any?>, null),
                        composer,
                    )
                    composer.endReplaceGroup()
                } else {
                    // Unmatched states still open an empty group, so every state adds exactly one
                    // group at this position.
                    composer.startReplaceGroup(-134107830)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                // The payment screen body: state is the PaymentViewModel, arg1 is the
                // PurchaseLauncher and arg2 is a State handed to the event handler.
                val scope = scopeArg as PaymentFlowScope
                val viewState = valueArg as PaymentFlowViewState
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = changed
                // When the caller's bits for a parameter are zero, the composer is asked; 4 or 32
                // mark scope or viewState as changed, and 2 or 16 mark them as unchanged.
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(viewState)) 32 else 16)
                }
                // Skips only when the masked value is exactly 146 and the composer allows
                // skipping. For example, if scope and viewState are unchanged (2 and 16) and
                // changedArg = 128, dirty is 146 and nothing below runs; a 4 or 32 for a changed
                // input makes the value differ and forces the body to run.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-975073756)
                    var pendingValue = composer.rememberedValue()
                    if (pendingValue === Composer.Empty) {
                        // Remembered with no keys, so the same pending state starts as null and
                        // lasts across recompositions of this group.
                        pendingValue = mutableStateOf<Any?>(null, structuralEqualityPolicy())
                        composer.updateRememberedValue(pendingValue)
                    }
                    val pendingState = pendingValue as MutableState<Any?>
                    composer.endReplaceGroup()
                    // rememberSaveable keeps the product index and the plan toggle across activity
                    // recreation; they are created from PaymentSavedState.PRODUCT_INDEX and
                    // PLAN_TOGGLE.
                    val productIndex = rememberSaveable(
                        arrayOf<Any>(), null, null, PaymentSavedState.PRODUCT_INDEX, composer, 3080, 6,
                    ) as MutableState<Any?>
                    val planToggle = rememberSaveable(
                        arrayOf<Any>(), null, null, PaymentSavedState.PLAN_TOGGLE, composer, 3080, 6,
                    ) as MutableState<Any?>
                    composer.startReplaceGroup(-975073327)
                    var eventsValue = composer.rememberedValue()
                    if (eventsValue === Composer.Empty) {
                        // Created once. The one extra buffer slot lets an emit go through without
                        // suspending while the collector is still handling the previous event.
                        eventsValue = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
                        composer.updateRememberedValue(eventsValue)
                    }
                    val events = eventsValue as MutableSharedFlow<Any?>
                    composer.endReplaceGroup()
                    val context: Context = composer.consume(LocalContext)
                    composer.startReplaceGroup(-975073177)
                    var throttledValue = composer.rememberedValue()
                    if (throttledValue === Composer.Empty) {
                        // Built once from events with 1000L and then remembered, so each
                        // recomposition passes CollectEvents the same Flow object.
                        throttledValue = throttle(events, 1000L)
                        composer.updateRememberedValue(throttledValue)
                    }
                    val throttledEvents = throttledValue as Flow<Any?>
                    composer.endReplaceGroup()
                    val viewModel = state as PaymentViewModel
                    // The handler gets the flow scope, the view model, the purchase launcher, the
                    // Android context and the arg2 state, while the content below receives events
                    // itself, the flow that throttledEvents reads from.
                    CollectEvents(
                        throttledEvents,
                        PaymentEventHandler(scope, viewModel, arg1 as PurchaseLauncher, context, arg2 as State<*>, 6),
                        composer, 72,
                    )
                    // rememberComposableLambda keeps one lambda instance for the Surface content
                    // and updates it with each new PaymentFlowContent, so a new viewState reaches
                    // the content without replacing the lambda.
                    Surface(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        rememberComposableLambda(
                            -68615201,
                            true,
                            PaymentFlowContent(
                                viewState, events, arg4 as PaymentOptions, arg3 as PaymentSheetState,
                                planToggle, productIndex, viewModel, pendingState, 1,
                            ),
                            composer,
                        ),
                        composer, 12582912, 127,
                    )
                }
                return Unit
            }
        }
    }
}
