/*
 * Builds the saved-content library screen in Jetpack Compose. LibraryRoute turns each kind of open
 * request into a navigation call and hands these to LibraryContent. LibraryContent reads a
 * DiscoverViewModel from Koin and shows a spinner until the state is a DiscoveryState. It then
 * shows either the empty screen or a column of highlight, article and collection rows. Item clicks
 * go to the view model's handleAction, and its refreshDebounced flow sends back Open events that
 * LibraryContent routes to the matching callback, so navigation runs through the view model rather
 * than straight from the item.
 */
package app.ui.progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.base.EventSink
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.article.ArticleAnalyticsParams
import app.collection.ui.CollectionAnalyticsParams
import app.content2.ContentItem2
import app.content2.Highlight
import app.content2.LikedArticle
import app.content2.LikedCollection
import app.navigation3.ArticleDestination
import app.navigation3.ContentCollectionDestination
import app.navigation3.HighlightRoute
import app.highlight.DataSource
import app.highlight.StaticHighlight
import app.navigation3.InAppPaymentDestination
import app.payment.InAppPaymentAnalyticsParams
import app.theme.AppColors.ButtonContent
import app.theme.ScreenBackground
import app.ui.components.ElevatedTextButton as AppButton
import coil.compose.AsyncImage
import navigation.NavDirection
import navigation.NavigationDirection
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * Base spacing unit; also the gap between an item's image and its title.
 */
val SmallPadding = 8.dp

/**
 * Twice SmallPadding, so 16dp; used as the outer padding of the library list and in the card-width
 * formula.
 */
val LargePadding = SmallPadding * 2

/**
 * Horizontal padding at both ends of every row; equals LargePadding, 16dp.
 */
val ContentPadding = LargePadding

/**
 * Corner radius of 12 percent of the shape's size, used to clip item images.
 */
val CardShape = RoundedCornerShape(12)

/**
 * Gap between neighbouring highlights, 5dp, counted twice in the highlight-width formula in
 * LibraryContent.
 */
val TinyPadding = 5.dp

/**
 * Horizontally scrolling row of highlights with 16dp at each end and 5dp between items. spacing is
 * used both as each item's width and as its image size, so images are square. A click passes the
 * whole Highlight up as a ContentItem2.
 */
@Composable
fun HighlightsRow(
    highlights: List<Highlight>,
    onHighlightClick: (ContentItem2) -> Unit,
    spacing: Dp,
    padding: Dp,
) {
    val items = highlights
    // The list state is remembered here, so each row keeps its own scroll position across
    // recompositions.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = ContentPadding),
        horizontalArrangement = Arrangement.spacedBy(TinyPadding),
    ) {
        items(items) { item ->
            ContentItem(item.title, item.previewTitle, item.imageUrl, { onHighlightClick(item) }, spacing, Modifier.width(spacing))
        }
    }
}

/**
 * Wires the library screen to navigation: the save/back action pops navController, while opening
 * an article, collection, highlight or payment builds a destination and sends it through the
 * EventSink. Article opens always carry DiscoverViewModel.SOURCE with a null second parameter.
 */
@Composable
fun LibraryRoute(
    navigator: EventSink,
    navController: NavController,
) {
    // A highlight source that is a StaticHighlight gets its own route from
    // HighlightRoute.routeFor; any other DataSource falls back to HighlightRoute.baseRoute. A null
    // payment redirect passes a null route to buildRoute.
    LibraryContent(
        onSaveClick = { navController.navigateUp() },
        onArticleClick = { id -> navigator.navigate(ArticleDestination(id, ArticleAnalyticsParams(DiscoverViewModel.SOURCE, null))) },
        onCollectionClick = { id, params -> navigator.navigate(ContentCollectionDestination.createRoute(id, params)) },
        onHighlightClick = { source -> navigator.navigate(NavDirection((source as? StaticHighlight)?.let(HighlightRoute::routeFor) ?: HighlightRoute.baseRoute)) },
        onPaymentClick = { redirect, params -> navigator.navigate(InAppPaymentDestination.buildRoute(redirect?.route, params)) },
    )
}

/**
 * Screen body that turns view model state into UI and view model events into the given callbacks;
 * it builds no destinations itself.
 */
@Composable
fun LibraryContent(
    onSaveClick: () -> Unit,
    onArticleClick: (String) -> Unit,
    onCollectionClick: (String, CollectionAnalyticsParams) -> Unit,
    onHighlightClick: (DataSource) -> Unit,
    onPaymentClick: (NavigationDirection?, InAppPaymentAnalyticsParams) -> Unit,
) {
    // The effect below is keyed only on the view model, so it does not restart when the caller
    // passes new lambdas; reading them through rememberUpdatedState makes each event call the
    // latest ones.
    val currentOnArticleClick by rememberUpdatedState(onArticleClick)
    val currentOnCollectionClick by rememberUpdatedState(onCollectionClick)
    val currentOnHighlightClick by rememberUpdatedState(onHighlightClick)
    val currentOnPaymentClick by rememberUpdatedState(onPaymentClick)
    // Both the state flow and the event flow below come from this one Koin-provided instance.
    val discoverViewModel = koinViewModel<DiscoverViewModel>()
    val contentState = discoverViewModel.contentStateFlow.collectAsState()
    LaunchedEffect(discoverViewModel) {
        // Collects for as long as this composable stays in composition; each Open event is
        // forwarded to exactly one callback.
        discoverViewModel.refreshDebounced.collect { event ->
            when (event) {
                is OpenArticle -> currentOnArticleClick(event.id)
                is OpenCollection -> currentOnCollectionClick(event.id, event.analyticsParams)
                is OpenHighlight -> currentOnHighlightClick(event.source)
                is OpenPayment -> currentOnPaymentClick(event.redirect, event.analyticsParams)
            }
        }
    }
    Scaffold(
        topBar = { SavedContentHeader(onSaveClick) },
    ) { innerPadding ->
        BoxWithConstraints(Modifier.padding(innerPadding).fillMaxSize()) {
            // The sizes of ProgressLayoutLambda: three highlights a row, two article cards a row.
            val highlightWidth = (maxWidth - TinyPadding * 2f - ContentPadding * 2f) / 3f
            // With maxWidth 360dp: (360 - 32 - 8) / 2 = 160dp, matching two cards, the 8dp gap of
            // the article and collection rows and 16dp at each end.
            val cardWidth = (maxWidth - LargePadding * 2f - SmallPadding) / 2f
            // Any state other than DiscoveryState, including the initial one, shows a centred
            // spinner.
            when (val state = contentState.value) {
                is DiscoveryState -> if (state.isEmpty) {
                    // With nothing saved, the empty screen's button reuses onSaveClick, so it also
                    // navigates up.
                    EmptyLibraryState(onSaveClick)
                } else {
                    // One handleAction reference serves all three click kinds; the clicked item
                    // itself is what handleAction receives, and any resulting navigation comes
                    // back through refreshDebounced.
                    val open = discoverViewModel::handleAction
                    // Highlight height is the width divided by 0.76: 106dp wide gives about
                    // 139.5dp. The card width goes to the article and collection rows.
                    ContentCard(state, highlightWidth, highlightWidth / 0.76f, cardWidth, open, open, open)
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Title above the highlight row; spacing and padding are handed to HighlightsRow unchanged.
 */
@Composable
fun HighlightsSection(
    highlights: List<Highlight>,
    onHighlightClick: (ContentItem2) -> Unit,
    spacing: Dp,
    padding: Dp,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(R.string.content_section_highlights),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
        )
        HighlightsRow(
            highlights = highlights,
            onHighlightClick = onHighlightClick,
            spacing = spacing,
            padding = padding,
        )
    }
}

/**
 * Titled, horizontally scrolling row of liked articles; each item is itemWidth wide with a square
 * image of the same size, and a click passes the LikedArticle up.
 */
@Composable
internal fun LibrarySection(
    title: String,
    content: List<LikedArticle>,
    contentPadding: PaddingValues,
    itemWidth: Dp,
    onArticleClick: (ContentItem2) -> Unit,
) {
    val items = content
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = rememberLazyListState(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(items) { item ->
                ContentItem(item.title, item.previewTitle, item.imageUrl, { onArticleClick(item) }, itemWidth, Modifier.width(itemWidth))
            }
        }
    }
}

/**
 * Same layout as LibrarySection, for liked collections, with the click passing the LikedCollection
 * up.
 */
@Composable
internal fun LibrarySectionList(
    title: String,
    content: List<LikedCollection>,
    contentPadding: PaddingValues,
    itemWidth: Dp,
    onCourseClick: (ContentItem2) -> Unit,
) {
    val items = content
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = rememberLazyListState(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(items) { item ->
                ContentItem(item.title, item.previewTitle, item.imageUrl, { onCourseClick(item) }, itemWidth, Modifier.width(itemWidth))
            }
        }
    }
}

/**
 * Vertical list of the three sections, always in the order highlights, articles, collections, each
 * as one lazy item with 24dp between them. The section rows scroll sideways inside this vertically
 * scrolling list. width and height go to the highlight section; padding is the item width of the
 * article and collection rows.
 */
@Composable
internal fun ContentCard(
    content: DiscoveryState,
    width: Dp,
    height: Dp,
    padding: Dp,
    onClick: (ContentItem2) -> Unit,
    onArticleClick: (ContentItem2) -> Unit,
    onCourseClick: (ContentItem2) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        // Navigation bar insets plus extra space above and below the list.
        contentPadding = WindowInsets.navigationBars
            .add(WindowInsets(top = LargePadding, bottom = LargePadding))
            .asPaddingValues(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        item {
            HighlightsSection(content.highlights, onClick, width, height)
        }
        item {
            LibrarySection(
                stringResource(R.string.content_section_articles),
                content.articles,
                PaddingValues(horizontal = ContentPadding),
                padding,
                onArticleClick,
            )
        }
        item {
            LibrarySectionList(
                stringResource(R.string.content_section_collections),
                content.collections,
                PaddingValues(horizontal = ContentPadding),
                padding,
                onCourseClick,
            )
        }
    }
}

/**
 * Full-screen message shown when nothing is saved: image and text centred, then a button that
 * calls onNavigate.
 */
@Composable
fun EmptyLibraryState(
    onNavigate: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Drawable given by its numeric resource id; with no content description it is treated
            // as decorative by accessibility services.
            Image(painter = painterResource(2131231108), contentDescription = null)
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.no_saved_content_message),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
        Spacer(Modifier.height(16.dp))
        // Button at least 200dp wide, in the surface colour with ButtonContent text; the third
        // argument is passed as null.
        AppButton(
            onNavigate,
            stringResource(R.string.open_library),
            null,
            Modifier.widthIn(min = 200.dp).padding(horizontal = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = ButtonContent,
            ),
            contentPadding = PaddingValues(start = 24.dp, top = 13.dp, end = 24.dp, bottom = 13.dp),
        )
    }
}

/**
 * Top bar with a back arrow and the screen title, extending under the status bar.
 */
@Composable
fun SavedContentHeader(
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
) {
    // 12 percent of onSurface, drawn as a 1dp line along the bar's bottom edge.
    val dividerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
    // Background and divider come before the paddings in the chain, so they cover the status-bar
    // area too; the 56dp height applies inside the status-bar padding, making the bar 56dp plus
    // the inset tall. The empty tap detector takes taps on the bar outside the back button and
    // does nothing with them.
    Row(
        modifier = modifier
            .background(containerColor)
            // Bottom divider line.
            .drawBehind {
                drawLine(
                    color = dividerColor,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1.dp.toPx(),
                )
            }
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp)
            .padding(WindowInsets.statusBars.asPaddingValues())
            .height(56.dp)
            .pointerInput(Unit) { detectTapGestures { } },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onNavigate) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Text(
            text = stringResource(R.string.saved_content_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/** A liked item's card: its image and title; a click opens it. */
@Composable
fun ContentItem(
    title: String,
    previewTitle: String?,
    imageUrl: String?,
    onClick: () -> Unit,
    width: Dp,
    modifier: Modifier,
) {
    // The click area covers the whole column, image and title together; width sets the image size,
    // while the column's own width comes from the modifier.
    Column(modifier.clickable(onClick = onClick), verticalArrangement = Arrangement.spacedBy(SmallPadding)) {
        // Square image, width by width, cropped to fill and clipped to CardShape; ScreenBackground
        // sits behind it wherever the image draws nothing.
        AsyncImage(
            imageUrl,
            contentDescription = null,
            modifier = Modifier.width(width).height(width).clip(CardShape).background(ScreenBackground),
            contentScale = ContentScale.Crop,
        )
        // previewTitle wins when non-null; otherwise title shows, cut to at most two lines.
        Text(text = previewTitle ?: title, maxLines = 2)
    }
}
