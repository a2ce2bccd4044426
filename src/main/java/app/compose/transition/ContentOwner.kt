/*
 * Runs many unrelated behaviours through one three-argument function object, chosen by an integer
 * kind. The behaviours include Compose slot contents for columns, rows, boxes, lazy items and
 * animated visibility, remembered modifiers, layout measure blocks, flow blocks, and date or flag
 * callbacks. invoke casts the untyped arguments for each kind and either handles the kind inline
 * or routes it to modifierFor, measure, dateCallback, visibilityContent, itemContent or
 * tabContent. The captured value is the only per-instance state and is cast to a different type
 * for each kind, so a kind must always be paired with a captured value of the matching type. Kind
 * 5 builds a kind 4 instance around a TextFieldSize that the kind 4 measure block reads later. The
 * composable kinds depend on the Composer reading remembered slots and groups in the same order on
 * every recomposition.
 */
package app.compose.transition

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.InsetsPaddingModifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.TextFieldSize
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import blocks.OptionalBlockModel
import blocks.OptionalBlocks
import blocks.TopBlocks
import calendar.CalendarViews
import cards.CardItem
import channels.SourceChannel
import chat.ChatLayout
import chat.ChatState
import chipdata.ChipItem
import chiprow.ChipRowDefaults
import chiprow.ChipRowState
import chips.Chips
import collect.CollectBlock
import com.amplifyframework.auth.cognito.actions.a_2
import content.ContentCard
import app.cycle.model.ContentType
import contentscreen.ContentScreenViewModel
import contentscreen.ContentScreenViews
import datepicker.DatePickerSlots
import destinations.DayDestination
import details.ContentDetails
import entries.Entry
import feed.ContentFlagUpdate
import feed.FeedViewModel
import cyvinia.menstruationtracker.fertilityapp.R
import indicators.ProgressIndicators
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import launch.Launchers
import listblocks.ListBlocks
import loading.LoadState
import loading.LoadStates
import loading.Loaded
import magnifier.MagnifierCenter
import magnifierfactory.AnimatedMagnifier
import navext.NavigatorExtensions
import navigation.Navigator
import placement.Placements
import profile.ProfileDataActions
import profile.ProfileDataClick
import onboarding5.ProgressState
import sections.SectionAction
import sections.SectionsViewModel
import sections.TopAction
import selection.MagnifierSizeUpdate
import send.SendBlock
import sinks.FlowSink
import sources.SourceFlow
import tabs.TabItem
import app.ui.AppColors
import ui.EntryCards
import ui.OptionItems

/**
 * Three-argument lambdas (composable slot contents, composed and layout modifiers, measure blocks
 * and date callbacks) sharing one class; [kind] selects the behaviour and [captured] holds its state.
 */
class ContentOwner(val kind: Int, val captured: Any?) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments are cast according to kind, so calling an instance with argument types its
     * kind does not expect throws ClassCastException. Kinds 0, 1 and 4 return a MeasureResult,
     * kind 2 returns the captured spec, kinds 3, 5 and 6 return a Modifier, and kinds 7 and 8 return
     * the block they build. Every other kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The kind fixes both how the three arguments are cast and what comes back. Kinds that no
        // branch matches, including 13, 22 and 23, fall through to tabContent, whose own fallback
        // casts captured to CardItem.
        return when (kind) {
            // Kind 4 instances are not built by hand; kind 5 in modifierFor creates one around a
            // remembered TextFieldSize and hands it to Modifier.layout.
            0, 1, 4 -> measure(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            2 -> {
                val composer = p2 as Composer
                // Kind 2 only returns the captured animation spec. The empty replace group keeps
                // the caller's group nesting balanced, and p1 and p3 are ignored.
                composer.startReplaceGroup(438406499)
                val spec = captured as FiniteAnimationSpec<*>
                composer.endReplaceGroup()
                spec
            }
            // The third argument is unused for modifier kinds. p1 is the modifier being extended
            // and p2 is the current composer.
            3, 5, 6 -> modifierFor(p1 as Modifier, p2 as Composer)
            7, 8 -> {
                // The block object is built and returned to the caller; this branch does not
                // invoke it.
                val collector = p1 as FlowSink
                when (kind) {
                    // Kind 7 pairs the captured SourceFlow with the collector and p3. Kind 8 pairs
                    // the captured SourceChannel with p2 and does not use the collector.
                    7 -> CollectBlock(p3, captured as SourceFlow, collector, 3)
                    else -> SendBlock(captured as SourceChannel, 4, p2)
                }
            }
            9, 10 -> {
                // The arguments arrive in the reverse of dateCallback's parameter order: p1 is the
                // date, p2 the source string and p3 the optional id.
                dateCallback(p3 as Int?, p2 as String, p1 as LocalDate)
                Unit
            }
            11, 19, 24 -> {
                // These animated-visibility kinds pass the change flags along, but
                // visibilityContent never reads them, so this content never takes a skip path of
                // its own.
                visibilityContent(p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
                Unit
            }
            12, 16 -> {
                // Kind 12 draws the chat header and kind 16 an entry card, each as the content of
                // one lazy list item.
                itemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
                Unit
            }
            14 -> {
                // Kind 14 chooses the content screen body from the load state passed in p1.
                val state = p1 as LoadState
                val composer = p2 as Composer
                val changed = p3 as Int
                // When the caller leaves the low bits of changed at zero, the state is compared
                // with the composer's stored copy and recorded as 4 for changed or 2 for
                // unchanged. The skip test then needs dirty masked with 0x5b to equal 18. That
                // holds only when bits 2 and 16 are set and bits 1, 8 and 64 are clear, and the
                // composer must also allow skipping.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(state)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (state == LoadStates.loading) {
                    composer.startReplaceGroup(-2086747584)
                    ContentScreenViews.Loading(composer, 0)
                    composer.endReplaceGroup()
                } else if (state == LoadStates.error || state == LoadStates.unavailable) {
                    composer.startReplaceGroup(-2086747453)
                    ContentScreenViews.Error((captured as ContentScreenViewModel)::onRetryClick, composer, 0)
                    composer.endReplaceGroup()
                } else if (state is Loaded) {
                    composer.startReplaceGroup(-2086747372)
                    ContentScreenViews.Content(state.data as ContentDetails, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2086747322)
                    composer.endReplaceGroup()
                }
                Unit
            }
            // Kind 15 applies a flag toggle to one content item. The captured FeedViewModel is
            // both the owner passed to launchWith and the target of the ContentFlagUpdate block,
            // which is launched with Dispatchers.IO.
            15 -> {
                val contentId = p1 as String
                val contentType = p2 as ContentType
                val value = p3 as Boolean
                val viewModel = captured as FeedViewModel
                Launchers.launchWith(
                    viewModel,
                    Dispatchers.IO,
                    block = ContentFlagUpdate(contentType, contentId, viewModel, value, null)
                )
                Unit
            }
            // Kind 17 renders the card's button label centred in the row. A null buttonText
            // becomes an empty string, so the Text is still emitted, with zero characters.
            17 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Only the row scope arrives here and it is never compared. The body is skipped
                // only when the caller's flags masked with 0x51 equal 16 and the composer is
                // skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = (captured as ContentCard).buttonText ?: ""
                    val style = composer.consume(LocalTypography).bodyLarge.copy(fontWeight = FontWeight.y)
                    Text(
                        text, null, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65022
                    )
                }
                Unit
            }
            // Kind 18 shows the captured AnnotatedString in bodyLarge style across the full width
            // of the modifier passed in p1.
            18 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same dirty-flag derivation as kind 14, here comparing the incoming modifier.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(modifier)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val style = composer.consume(LocalTypography).bodyLarge
                    val textModifier = modifier.fillMaxWidth()
                    Text(
                        captured as AnnotatedString, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, style, composer, 0, 0, 131068
                    )
                }
                Unit
            }
            // Kind 20 is the sections screen body: a vertically scrolling column inset by the
            // scaffold's inner padding, holding the top, optional and list blocks separated by
            // 16dp spacers.
            20 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same dirty derivation, comparing the inner padding, so a padding change forces
                // the body to run.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // rememberScrollState stores the scroll state through the composer, so the
                    // scroll position survives recomposition of this slot.
                    val modifier = Modifier.fillMaxSize().padding(innerPadding)
                        .verticalScroll(rememberScrollState(composer))
                    val viewModel = captured as SectionsViewModel
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // Column layout node
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // Layout nodes are emitted in a fixed order: start a reusable node, then
                    // create it on first insertion or reuse the existing one. Next come the
                    // measure policy, composition locals, key hash and modifier, then the
                    // children, and finally endNode. Every start must be matched by endNode, or
                    // the composer's node nesting is left unbalanced.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the stored value
                    // differs from the current hash, so it is not rewritten on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        a_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val spacing = 16.dp
                    Spacer(Modifier.height(spacing), composer)
                    // Each block reads its view-model flow through collectAsState, so a new
                    // emission recomposes the code that reads that state.
                    TopBlocks.TopBlock(
                        collectAsState(viewModel.topState, composer, 8), TopAction(1, viewModel),
                        Modifier.fillMaxWidth().padding(horizontal = spacing), composer, 384, 0
                    )
                    Spacer(Modifier.height(spacing), composer)
                    val optional = collectAsState(viewModel.optionalState, composer, 8)
                    // The optional block and the spacer after it share one replace group, so both
                    // appear or disappear together when optionalState switches between null and a
                    // value.
                    composer.startReplaceGroup(1611462767)
                    if (optional.value as OptionalBlockModel? != null) {
                        val value = optional.value as OptionalBlockModel?
                        OptionalBlocks.OptionalBlock(
                            value!!, SectionAction(0, viewModel),
                            Modifier.fillMaxWidth().padding(horizontal = spacing), composer, 384, 0
                        )
                        Spacer(Modifier.height(spacing), composer)
                    }
                    composer.endReplaceGroup()
                    ListBlocks.ListBlock(
                        collectAsState(viewModel.listState, composer, 8), SectionAction(1, viewModel),
                        SectionAction(2, viewModel), Modifier.fillMaxWidth().padding(horizontal = spacing),
                        composer, 3072, 0
                    )
                    // The bottom spacer repeats the inner bottom padding and adds 16dp to it. With
                    // 56dp of bottom padding, for example, it adds 72dp after the list, and the
                    // next spacer adds the navigation bar inset height on top of that.
                    Spacer(Modifier.height(innerPadding.calculateBottomPadding() + spacing), composer)
                    Spacer(
                        Modifier.windowInsetsBottomHeight(WindowInsetsHolder.current(composer).navigationBars),
                        composer
                    )
                    composer.endNode()
                }
                Unit
            }
            // Kind 21 lays out the chip row inside BoxWithConstraints and uses its maxWidth to
            // size the spacing between chips.
            21 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fits as many chips as the width allows; when not all fit, the spacing is
                    // stretched so that the last visible chip ends at the edge.
                    val available = scope.maxWidth - ChipRowDefaults.edgePadding - ChipRowDefaults.reservedWidth
                    val itemWidth = ChipRowDefaults.itemWidth
                    var spacing = ChipRowDefaults.minSpacing
                    // fitCount counts whole chip-plus-spacing slots; floor drops any remainder, so
                    // a chip that would only partly fit is not counted. For example, if available
                    // were 300dp with 64dp chips and 8dp minimum spacing, fitCount is floor(300 /
                    // 72) = 4. With six items the spacing becomes (300 - 256) / 4 = 11dp; with
                    // four or fewer items the 8dp minimum stays.
                    val fitCount = floor(available / (itemWidth + spacing)).toInt()
                    val rowState = captured as ChipRowState
                    if (fitCount < rowState.items.size) {
                        val count = fitCount.toFloat()
                        spacing = (available - itemWidth * count) / count
                    }
                    // The row scrolls horizontally, so chips beyond the fitted count can still be
                    // reached by scrolling.
                    val modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                        .horizontalScroll(rememberScrollState(composer))
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 6)
                    // Row layout node
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        a_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val items = rowState.items
                    val lastIndex = items.lastIndex
                    val labelStyle = composer.consume(LocalTypography).labelSmall
                        .copy(fontSize = 9.sp, textAlign = TextAlign.Center, lineHeight = 10.sp)
                    // Row children are a leading edge spacer before the first chip, then each chip
                    // followed by either the computed spacing or, after the last chip, a trailing
                    // edge spacer. With n chips the row is edge + n chips + (n - 1) spacings +
                    // edge.
                    composer.startReplaceGroup(-1517851513)
                    items.forEachIndexed { index, item ->
                        item as ChipItem
                        composer.startReplaceGroup(1455619424)
                        if (index == 0) {
                            Spacer(Modifier.width(ChipRowDefaults.edgePadding), composer)
                        }
                        composer.endReplaceGroup()
                        val iconRes = item.iconRes
                        composer.startReplaceGroup(-230928624)
                        composer.startReplaceGroup(-1973068244)
                        val colorValue = item.colorValue
                        val colorChanged = composer.changed(colorValue)
                        // The chip colour is remembered and rebuilt only when colorValue changes.
                        // A non-null value is converted to Int and wrapped as a Color; null takes
                        // Color.d as written.
                        var cachedColor = composer.rememberedValue()
                        if (colorChanged || cachedColor === Composer.Empty) {
                            cachedColor = if (colorValue != null) Color(colorValue.toInt()) else Color.d
                            composer.updateRememberedValue(cachedColor)
                        }
                        val chipColor = cachedColor as Color
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                        Chips.Chip(
                            iconRes, item.title, item.subtitle, false, true, null, chipColor,
                            Modifier.width(ChipRowDefaults.itemWidth), 60, 0f, labelStyle, 0f, composer,
                            113470464, 0, 2560
                        )
                        if (index == lastIndex) {
                            composer.startReplaceGroup(-1148344471)
                            Spacer(Modifier.width(ChipRowDefaults.edgePadding), composer)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1148344361)
                            Spacer(Modifier.width(spacing), composer)
                            composer.endReplaceGroup()
                        }
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                Unit
            }
            // Kind 25 decorates a text field: a full-width box that shows a placeholder beneath
            // the inner text field while the captured TextFieldValue's text is empty.
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var dirty = p3 as Int
                // The inner field lambda is compared by instance, with 4 recording a change and 2
                // no change, before the same skip test on mask 0x5b.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth()
                    val value = captured as TextFieldValue
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.g, false)
                    // Box layout node
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        a_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-231523919)
                    // The placeholder sits in its own replace group, so its presence can change
                    // without disturbing the groups that follow. It uses the placeholder colour
                    // and the bodyLarge style.
                    if (value.text.isEmpty()) {
                        val placeholder = stringResource(R.string.profile_section_name, composer)
                        val style = composer.consume(LocalTypography).bodyLarge
                        Text(
                            placeholder, null, AppColors.placeholder, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 384, 0, 65530
                        )
                    }
                    composer.endReplaceGroup()
                    // The inner field is emitted after the placeholder, so it is drawn above it.
                    // It receives only the lambda's own change bits, dirty masked with 0xe.
                    innerTextField.invoke(composer, dirty and 0xe)
                    composer.endNode()
                }
                Unit
            }
            else -> {
                // Kinds 13, 22 and 23 and every unlisted kind arrive here. tabContent's fallback
                // treats captured as a CardItem.
                tabContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
                Unit
            }
        }
    }

    /**
     * Each modifier kind wraps its work in one replace group and reads its remembered slots in a
     * fixed order. The sequence of rememberedValue calls inside each branch must stay the same
     * between compositions.
     */
    fun modifierFor(base: Modifier, composer: Composer): Modifier {
        return when (kind) {
            // Kind 3 caches one InsetsPaddingModifier per WindowInsets value. base is not chained,
            // so the returned modifier stands alone.
            3 -> {
                composer.startReplaceGroup(-1415685722)
                val insets = captured as WindowInsets
                val insetsChanged = composer.changed(insets)
                var cached = composer.rememberedValue()
                if (insetsChanged || cached === Composer.Empty) {
                    cached = InsetsPaddingModifier(insets)
                    composer.updateRememberedValue(cached)
                }
                val modifier = cached as InsetsPaddingModifier
                composer.endReplaceGroup()
                modifier
            }
            // Kind 5 enforces a minimum text field size derived from default text. It keeps four
            // remembered slots in order: resolved style, typeface state, the mutable TextFieldSize
            // and the kind 4 measure block.
            5 -> {
                composer.startReplaceGroup(1582736677)
                val density = composer.consume(LocalDensity)
                val fontFamilyResolver = composer.consume(LocalFontFamilyResolver)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                val style = captured as TextStyle
                val styleChanged = composer.changed(style) or composer.changed(layoutDirection)
                var cachedStyle = composer.rememberedValue()
                if (styleChanged || cachedStyle === Composer.Empty) {
                    // Resolving defaults depends on layout direction, so this cache is keyed on
                    // both the style and the direction.
                    cachedStyle = resolveDefaults(style, layoutDirection)
                    composer.updateRememberedValue(cachedStyle)
                }
                val resolvedStyle = cachedStyle as TextStyle
                val typefaceChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
                var cachedTypeface = composer.rememberedValue()
                if (typefaceChanged || cachedTypeface === Composer.Empty) {
                    // A missing weight, style or synthesis falls back to Normal, Normal and All
                    // before the family is resolved. The result is a State whose value is read
                    // below, so a later typeface change recomposes this code.
                    cachedTypeface = fontFamilyResolver.resolve(
                        resolvedStyle.fontFamily,
                        resolvedStyle.fontWeight ?: FontWeight.Normal,
                        resolvedStyle.fontStyle ?: FontStyle.Normal,
                        resolvedStyle.fontSynthesis ?: FontSynthesis.All
                    )
                    composer.updateRememberedValue(cachedTypeface)
                }
                val typeface = cachedTypeface as State<*>
                // The TextFieldSize is created once and filled from the captured style; afterwards
                // it is mutated in place rather than replaced.
                var cachedSize = composer.rememberedValue()
                if (cachedSize === Composer.Empty) {
                    val value = typeface.value
                    val newSize = TextFieldSize()
                    newSize.layoutDirection = layoutDirection
                    newSize.density = density
                    newSize.fontFamilyResolver = fontFamilyResolver
                    newSize.style = style
                    newSize.typeface = value
                    newSize.minSize = computeSizeForDefaultText(style, density, fontFamilyResolver)
                    cachedSize = newSize
                    composer.updateRememberedValue(cachedSize)
                }
                val size = cachedSize as TextFieldSize
                val value = typeface.value
                // This check compares against the resolved style. On the first pass it therefore
                // rewrites the fields whenever resolveDefaults produced a style different from the
                // captured one. Any later change in direction, density, resolver, style or
                // typeface also recomputes minSize.
                if (layoutDirection != size.layoutDirection || density != size.density ||
                    fontFamilyResolver != size.fontFamilyResolver || resolvedStyle != size.style ||
                    value != size.typeface
                ) {
                    size.layoutDirection = layoutDirection
                    size.density = density
                    size.fontFamilyResolver = fontFamilyResolver
                    size.style = resolvedStyle
                    size.typeface = value
                    size.minSize = computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver)
                }
                // The TextFieldSize instance stays the same across updates, so the measure block
                // is kept and reads the current minSize each time it measures.
                val sizeChanged = composer.changedInstance(size)
                var cachedMeasure = composer.rememberedValue()
                if (sizeChanged || cachedMeasure === Composer.Empty) {
                    cachedMeasure = ContentOwner(4, size)
                    composer.updateRememberedValue(cachedMeasure)
                }
                @Suppress("UNCHECKED_CAST")
                val modifier = Modifier.layout(cachedMeasure as MeasureScope.(Measurable, Constraints) -> MeasureResult)
                composer.endReplaceGroup()
                modifier
            }
            else -> {
                // Kind 6 adds a magnifier. The centre provider and the size updater both receive
                // the same remembered MutableState<IntSize>, which starts at IntSize.Zero.
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(LocalDensity)
                var cachedSize = composer.rememberedValue()
                if (cachedSize === Composer.Empty) {
                    cachedSize = mutableStateOf(IntSize.Zero, structuralEqualityPolicy())
                    composer.updateRememberedValue(cachedSize)
                }
                @Suppress("UNCHECKED_CAST")
                val magnifierSize = cachedSize as MutableState<IntSize>
                val manager = captured as TextFieldSelectionManager
                val managerChanged = composer.changedInstance(manager)
                var cachedCenter = composer.rememberedValue()
                // The centre function is rebuilt only when the selection manager instance changes,
                // and the size updater only when density changes. Both keep the same size state.
                if (managerChanged || cachedCenter === Composer.Empty) {
                    cachedCenter = MagnifierCenter(manager, 8, magnifierSize)
                    composer.updateRememberedValue(cachedCenter)
                }
                val magnifierCenter = cachedCenter as Function0<*>
                val densityChanged = composer.changed(density)
                var cachedMagnifier = composer.rememberedValue()
                if (densityChanged || cachedMagnifier === Composer.Empty) {
                    cachedMagnifier = MagnifierSizeUpdate(density, magnifierSize, 1)
                    composer.updateRememberedValue(cachedMagnifier)
                }
                val platformMagnifier = cachedMagnifier as Function1<*, *>
                val factory = AnimatedMagnifier(magnifierCenter, 3, platformMagnifier)
                @Suppress("UNCHECKED_CAST")
                val modifier = base.composed(
                    NoInspectorInfo,
                    factory as @androidx.compose.runtime.Composable Modifier.() -> Modifier
                )
                composer.endReplaceGroup()
                modifier
            }
        }
    }

    /**
     * Column-scoped slot contents; the scope parameter is not read. Each branch first returns
     * after skipToGroupEnd when the flags masked with 0x51 equal 16 and the composer is skipping;
     * otherwise it emits its content.
     */
    fun tabContent(scope: ColumnScope, composer: Composer, changed: Int) {
        when (kind) {
            13 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Tab label from the captured TabItem's string resource, padded 10dp vertically,
                // with 13sp text and 18sp line height passed explicitly.
                val title = stringResource((captured as TabItem).titleResId, composer)
                Text(
                    title, Modifier.padding(vertical = 10.dp), 0L, 13.sp, null, null, null, 0L, null, null, 18.sp,
                    0, false, 1, 0, null, null, composer, 3120, 3078, 121844
                )
            }
            22 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 22 shows a DatePicker driven by the captured DatePickerState, with
                // DatePickerSlots.title as its title slot.
                DatePicker(
                    captured as DatePickerState, null, null, DatePickerSlots.title, null, false, null, composer,
                    199680, 86
                )
            }
            23 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 23 lists three profile data actions. Each row's click builds a
                // ProfileDataClick on the same actions object with its own code, and the dividers
                // between rows are inset 16dp from the start.
                val actions = captured as ProfileDataActions
                OptionItems.OptionItem(
                    stringResource(R.string.profile_data_item_policy, composer),
                    Modifier.fillMaxWidth().clickable(onClick = ProfileDataClick(actions, 2)), composer, 0, 0
                )
                val inset = 16.dp
                HorizontalDivider(Modifier.padding(start = inset), 0f, 0L, composer, 6, 6)
                OptionItems.OptionItem(
                    stringResource(R.string.profile_data_item_export, composer),
                    Modifier.fillMaxWidth().clickable(onClick = ProfileDataClick(actions, 3)), composer, 0, 0
                )
                HorizontalDivider(Modifier.padding(start = inset), 0f, 0L, composer, 6, 6)
                // The last row is a clickable box padded 16dp horizontally and 18dp vertically.
                // clickable comes before padding in the chain, so the click area includes the
                // padding.
                val modifier = Modifier.fillMaxWidth().clickable(onClick = ProfileDataClick(actions, 4))
                    .padding(horizontal = inset, vertical = 18.dp)
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.g, false)
                // Box layout node
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val label = stringResource(R.string.profile_data_item_delete_data, composer)
                val style = composer.consume(LocalTypography).bodyLarge
                // The delete label uses AppColors.deleteAction and the bodyLarge style, so it
                // looks different from the two option rows above.
                Text(
                    label, null, AppColors.deleteAction, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 384, 0, 65530
                )
                composer.endNode()
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Fallback card content: a box filling the available space with 8dp side padding,
                // showing the CardItem's string at 16sp in the bodyMedium style.
                val modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)
                val item = captured as CardItem
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // Box layout node
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val text = stringResource(item.resId, composer)
                val textModifier = with(BoxScopeInstance) { Modifier.align(Alignment.g) }
                val fontSize = 16.sp
                Text(
                    text, textModifier, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                    composer.consume(LocalTypography).bodyMedium, composer, 3072, 3072, 57332
                )
                composer.endNode()
            }
        }
    }

    /**
     * Lazy item contents. Both branches return early after skipToGroupEnd when the flags masked
     * with 0x51 equal 16 and the composer is skipping.
     */
    fun itemContent(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            12 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 12 is the chat header: a column with 24dp top padding and 16dp bottom
                // padding plus the shared chat horizontal padding.
                val modifier = Modifier.padding(top = 24.dp, bottom = 16.dp)
                    .padding(horizontal = ChatLayout.horizontalPadding)
                val state = captured as ChatState
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                // Column layout node
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val subtitle = stringResource(R.string.chat_subtitle, composer)
                Text(
                    subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    composer.consume(LocalTypography).bodyLarge.copy(fontWeight = FontWeight.i), composer, 0, 3072,
                    57342
                )
                composer.startReplaceGroup(1150120571)
                val hasCycles = state.hasCycles
                // The caption appears when cycles or symptoms are missing, and missing cycles win.
                // hasCycles false gives the no-cycles caption whatever hasSymptoms is. hasCycles
                // true with hasSymptoms false gives the no-symptoms caption. Both true shows no
                // caption.
                if (!hasCycles || !state.hasSymptoms) {
                    val caption = stringResource(
                        if (!hasCycles) R.string.chat_subtitle_caption_no_cycles
                        else R.string.chat_subtitle_caption_no_symptoms,
                        composer
                    )
                    val captionStyle = composer.consume(LocalTypography).bodySmall
                    Text(
                        caption, Modifier.padding(top = 4.dp), AppColors.caption, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, captionStyle, composer, 432, 0, 65528
                    )
                }
                composer.endReplaceGroup()
                composer.endNode()
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 16 shows the captured Entry as a full-width card padded 50dp at the start,
                // end and bottom and 32dp at the top.
                val entry = captured as Entry
                val modifier = Modifier.fillMaxWidth()
                val sidePadding = 50.dp
                EntryCards.EntryCard(
                    entry, modifier.padding(sidePadding, 32.dp, sidePadding, sidePadding), composer, 8, 0
                )
            }
        }
    }

    /**
     * Kind 9 forwards the selection to the captured callback in date, source, id order. Kind 10
     * navigates the captured Navigator to a day destination built from the same three values. A
     * null id is passed through as is in both cases.
     */
    fun dateCallback(id: Int?, source: String, date: LocalDate) {
        when (kind) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (captured as Function3<LocalDate, String, Int?, Any?>).invoke(date, source, id)
            }
            else -> {
                val navigator = captured as Navigator
                NavigatorExtensions.navigate(navigator, DayDestination.create(id, source, date))
            }
        }
    }

    /**
     * Animated visibility contents. No branch checks changed or skips, and the scope parameter is
     * unused.
     */
    fun visibilityContent(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (kind) {
            11 -> {
                val week = captured as DayOfWeek
                // Kind 11 stacks a surface-coloured background and the day-of-week label in a box.
                // matchParentSize lets the background take the box's size without affecting how
                // the box is measured. The background is emitted first, so the label is drawn
                // above it.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // Box layout node
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(Modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val background = with(BoxScopeInstance) { Modifier.matchParentSize() }
                Spacer(
                    background.background(composer.consume(LocalColorScheme).surface, RectangleShape),
                    composer
                )
                CalendarViews.DayOfWeekLabel(week, null, null, composer, 0, 6)
                composer.endNode()
            }
            19 -> {
                val state = captured as ProgressState
                val progress = state.progress
                // The bar animates towards current divided by total; for example, 2 of 5 gives 0.4
                // across 5 segments. With no progress the target is 0 and a single segment is
                // drawn.
                val fraction = animateFloatAsState(
                    if (progress == null) 0f else progress.current.toFloat() / progress.total,
                    null, "", composer, 3072, 22
                ).value
                val segments = state.progress?.total ?: 1
                ProgressIndicators.SegmentedProgressBar(
                    fraction, Modifier.fillMaxWidth(), 0L, 0L, 0f, segments, 0f, 0f, composer, 48, 220
                )
            }
            else -> {
                // Kind 24 aligns the loading indicator with the captured BoxScope rather than with
                // the animated visibility scope.
                ProgressIndicators.LoadingIndicator(
                    48, 0, composer, with(captured as BoxScope) { Modifier.align(Alignment.i) }, true
                )
            }
        }
    }

    /**
     * Layout measure blocks. Each branch measures the single child and reports a layout exactly
     * the size of the child.
     */
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        return when (kind) {
            // Kind 0 passes the placeable and the captured TransitionData to a PlacementBlock,
            // which does the placing.
            0 -> {
                val placeable = measurable.measure(constraints)
                scope.layout(
                    placeable.width, placeable.height,
                    placementBlock = PlacementBlock(placeable, 1, captured as TransitionData)
                )
            }
            1 -> {
                val placeable = measurable.measure(constraints)
                a_2.z(captured)
                if (scope.isLookingAhead) {
                    throw NullPointerException()
                }
                Placements.layout(placeable, 0, scope, placeable.width, placeable.height)
            }
            else -> {
                // Kind 4 raises only the minimum constraints, to the remembered minSize clamped
                // into the incoming range. For example, minSize 120 by 40 against widths 0..300
                // and heights 0..30 measures with minWidth 120 and minHeight 30, and the maximum
                // bounds stay untouched.
                val minSize = (captured as TextFieldSize).minSize
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = minSize.width.coerceIn(constraints.minWidth, constraints.maxWidth),
                        minHeight = minSize.height.coerceIn(constraints.minHeight, constraints.maxHeight)
                    )
                )
                Placements.layout(placeable, 11, scope, placeable.width, placeable.height)
            }
        }
    }
}
