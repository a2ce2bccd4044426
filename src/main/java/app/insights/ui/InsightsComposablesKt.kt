/*
 * Draws a horizontal strip of highlight cards, along with its loading and offline states.
 * HighlightsContent measures the available width, sizes four items to fit it, and picks a branch
 * from the current state. InsightsScreen lays the items out in a LazyRow. It reports the start of
 * each scroll and each item's first appearance, and it sends each click either to the
 * insights-card callback or to the plain item callback. It also passes the first item's on-screen
 * bounds back to the caller. Every function here shares the file-level paddings and shapes.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class) // Surface with onClick

package app.insights.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import highlight.ContentType
import highlight.HighlightType
import highlight.TextPosition
import androidx.compose.material.Surface as AppSurface
import app.theme.AppShapes.ButtonShape
import app.theme.ButtonBackground
import app.theme.TagBackground
import highlight.HighlightPreview as HighlightItem
import highlights.HighlightsWidgetViewState as HighlightsState
import kotlinx.collections.immutable.ImmutableList as HighlightsFeed
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.filter

/**
 * Used as the gap between neighbouring items, both in the row and in the loading placeholders.
 */
private val smallPadding = 5.dp

/**
 * Used as the row's horizontal content padding, and it is subtracted twice when each item's width
 * is computed.
 */
private val largePadding = 16.dp

@Composable
fun ActionButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // A clickable surface in buttonShape with no elevation and empty content, so only the shape and
  // the caller's modifier decide what is drawn.
  AppSurface(
    onClick = onClick,
    modifier = modifier,
    shape = buttonShape,
    elevation = 0.dp,
  ) {
  }
}

@Composable
fun Divider(modifier: Modifier = Modifier) {
  Box(modifier = modifier) {
    // Fills the outer Box with a half-transparent white surface, so the caller's modifier alone
    // sets the divider's size.
    AppSurface(
      modifier = Modifier.fillMaxSize(),
      shape = buttonShape,
      color = Color.White.copy(alpha = 0.5f),
    ) {
    }
  }
}

@Composable
fun InsightsCard(
  title: String,
  textSize: Long,
  textPosition: TextPosition,
  subtitle: String,
  textColor: Int,
  type: ContentType,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  padding: PaddingValues = PaddingValues(),
  enabled: Boolean = true,
) {
  Box(modifier = modifier) {
    // The caller's modifier goes on the outer Box, not on this surface. The surface colour comes
    // from textColor as an Int, and the title colour below comes from textSize as a Long.
    AppSurface(
      onClick = onClick,
      shape = buttonShape,
      color = Color(textColor),
      elevation = 0.dp,
    ) {
      Column(
        modifier = Modifier.padding(padding)
      ) {
        // Shows a tag only for highlight types. See CategoryHeader for when a symptom tag is
        // hidden.
        CategoryHeader(type = type, enabled = enabled)
        Text(
          text = title,
          color = Color(textSize),
        )
        Text(
          text = subtitle,
        )
      }
    }
  }
}

@Composable
fun HighlightsContent(
  highlightsState: State<HighlightsState>,
  listState: LazyListState,
  onClick: (HighlightItem, Int) -> Unit,
  onShow: (HighlightItem, Int) -> Unit,
  onShowInsightsCard: (InsightsCardSpec) -> Unit,
  onClickInsightsCard: (InsightsCardSpec) -> Unit,
  onScroll: () -> Unit,
  onRetry: () -> Unit,
  modifier: Modifier = Modifier,
  elevation: Float,
  updateFirstHighlightBounds: (Rect) -> Unit,
) {
  BoxWithConstraints(modifier = modifier.animateContentSize()) {
    // Four highlights share the visible width
    val itemWidth = (maxWidth - largePadding * 2 - smallPadding * 3) / 4
    // The height is the width scaled by elevation. For example, a maxWidth of 360dp gives (360 -
    // 32 - 15) / 4 = 78.25dp, and an elevation of 1.5 then gives a height of about 117.4dp.
    val itemHeight = itemWidth * elevation
    val state = highlightsState.value
    when {
      state.isLoading -> LoadingIndicator(itemWidth = itemWidth, itemHeight = itemHeight)

      // Giving the error column the same height as an item keeps the strip from jumping in size.
      // NoInternetMessage needs this ColumnScope for its weighted spacers.
      state.errorOccurred -> Column(
        modifier = Modifier.fillMaxWidth().height(itemHeight)
      ) {
        NoInternetMessage(onRetry = onRetry)
      }

      else -> InsightsScreen(
        highlights = state.highlights,
        listState = listState,
        enabled = state.showSymptomCategoryTag,
        onClick = onClick,
        onShow = onShow,
        onScroll = onScroll,
        onShowInsightsCard = onShowInsightsCard,
        onClickInsightsCard = onClickInsightsCard,
        itemWidth = itemWidth,
        itemHeight = itemHeight,
        updateFirstHighlightBounds = updateFirstHighlightBounds,
      )
    }
  }
}

@Composable
fun InsightsScreen(
  highlights: HighlightsFeed<HighlightItem>,
  listState: LazyListState,
  enabled: Boolean,
  onClick: (HighlightItem, Int) -> Unit,
  onShow: (HighlightItem, Int) -> Unit,
  onScroll: () -> Unit,
  onShowInsightsCard: (InsightsCardSpec) -> Unit,
  onClickInsightsCard: (InsightsCardSpec) -> Unit,
  itemWidth: Dp,
  itemHeight: Dp,
  updateFirstHighlightBounds: (Rect) -> Unit,
) {
  // The effects below outlive recompositions, so they read these holders and always call the
  // latest lambdas rather than the ones captured when they started.
  val currentOnScroll by rememberUpdatedState(onScroll)
  val currentOnShow by rememberUpdatedState(onShow)
  val currentOnShowInsightsCard by rememberUpdatedState(onShowInsightsCard)
  // Restarts only when listState changes. snapshotFlow emits only when the flag changes, and the
  // filter keeps just the true values, so onScroll fires once at the start of each scroll.
  LaunchedEffect(listState) {
    snapshotFlow { listState.isScrollInProgress }
      .filter { it }
      .collect { currentOnScroll() }
  }
  val visibleItems by remember {
    // Recomputed on every layout pass, but the state counts as changed only when the list of
    // visible indexes differs, which keeps the effect below from restarting on every scroll frame.
    derivedStateOf { listState.layoutInfo.visibleItemsInfo.map { it.index } }
  }
  // Holds indexes, not items, so an index that has been reported is not reported again, even if a
  // different item later sits at that index.
  var shownItems by remember { mutableStateOf(emptyList<Int>()) }
  // Reports each item the first time it becomes visible
  LaunchedEffect(visibleItems) {
    val newItems = visibleItems.filterNot { it in shownItems }
    newItems.forEach { index ->
      val item = highlights.getOrNull(index) ?: return@forEach
      val card = item.insightsCard
      if (card != null) {
        currentOnShowInsightsCard(card)
      } else {
        currentOnShow(item, index)
      }
    }
    // Updated only after all reports are sent, so an index counts as shown once its report has
    // gone out.
    shownItems = shownItems + newItems
  }
  LazyRow(
    modifier = Modifier.fillMaxWidth(),
    state = listState,
    contentPadding = PaddingValues(horizontal = largePadding),
    horizontalArrangement = Arrangement.spacedBy(smallPadding),
  ) {
    itemsIndexed(highlights) { index, item ->
      val card = item.insightsCard
      InsightsCard(
        title = item.title,
        textSize = item.previewTextColor.toLong(),
        textPosition = item.textPosition,
        subtitle = item.previewTitle.orEmpty(),
        textColor = item.previewCardColor,
        type = item.type,
        onClick = {
          if (card != null) onClickInsightsCard(card) else onClick(item, index)
        },
        modifier = Modifier
          .size(itemWidth, itemHeight)
          .onGloballyPositioned { coordinates ->
            if (index == 0) updateFirstHighlightBounds(coordinates.boundsInRoot())
          },
        enabled = enabled,
      )
    }
  }
}

@Composable
fun ColumnScope.NoInternetMessage(onRetry: () -> Unit) {
  // Equal weights above and below centre the message and button vertically within the column's
  // fixed height.
  Spacer(modifier = Modifier.weight(1f))
  val horizontalPadding = 24.dp
  Text(
    text = stringResource(R.string.no_internet_connection),
    modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
    fontWeight = FontWeight.SemiBold,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.titleLarge,
  )
  Spacer(modifier = Modifier.height(4.dp))
  Button(
    onClick = onRetry,
    modifier = Modifier.width(200.dp),
    shape = ButtonShape,
    colors = ButtonDefaults.buttonColors(
      containerColor = ButtonBackground,
      contentColor = MaterialTheme.colorScheme.primary,
    ),
    elevation = null,
    contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 12.dp),
  ) {
    Text(text = stringResource(R.string.retry))
  }
  Spacer(modifier = Modifier.weight(1f))
}

@Composable
fun LoadingIndicator(itemWidth: Dp, itemHeight: Dp) {
  // One transition drives all four placeholders, so their pulses stay in step.
  val transition = rememberInfiniteTransition(label = "")
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .horizontalScroll(rememberScrollState())
      .padding(start = largePadding),
    horizontalArrangement = Arrangement.spacedBy(smallPadding),
  ) {
    // Each placeholder fades from 1 to 0.5 over 600 ms and back again. Start offsets of 0, 200,
    // 400 and 600 ms make the pulse travel across the row.
    for (index in 0 until 4) {
      // Placeholders pulse one after another
      val pulse = transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
          animation = tween(600),
          repeatMode = RepeatMode.Reverse,
          initialStartOffset = StartOffset(index * 200),
        ),
        label = "",
      )
      // Modifier order matters here. The alpha applies to everything after it, the border is drawn
      // on the full bounds in cardShape, and the background sits inside the 4dp padding.
      Divider(
        modifier = Modifier
          .size(itemWidth, itemHeight)
          .graphicsLayer { alpha = pulse.value }
          .border(2.dp, MaterialTheme.colorScheme.primary, cardShape)
          .padding(4.dp)
          .background(ButtonBackground.copy(alpha = 0.5f), buttonShape)
      )
    }
  }
}

@Composable
fun CategoryHeader(type: ContentType, enabled: Boolean, modifier: Modifier = Modifier) {
  // Only highlight types carry a label; symptom labels show only when enabled
  if (type !is HighlightType) return
  // The enabled flag comes from showSymptomCategoryTag, and it hides only the symptom tag. Other
  // highlight types always show their tag.
  if (type == HighlightType.Symptom && !enabled) return
  val cornerRadius = 4.dp
  // The horizontal padding reuses the corner radius, so the text clears the rounded corners.
  Box(
    modifier = modifier
      .background(TagBackground, RoundedCornerShape(cornerRadius))
      .padding(horizontal = cornerRadius, vertical = 0.5.dp)
  ) {
    Text(
      text = stringResource(type.titleRes),
      color = MaterialTheme.colorScheme.primary,
      fontWeight = FontWeight.SemiBold,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = MaterialTheme.typography.labelSmall,
    )
  }
}

/**
 * The outer border shape of the loading placeholders.
 */
private val cardShape = RoundedCornerShape(12.dp)

/**
 * Shared by ActionButton, Divider, the insights cards and the inner background of the
 * placeholders.
 */
private val buttonShape = RoundedCornerShape(8.dp)
