/*
 * Shows one article in Compose: ArticleScreen turns the navigator into callbacks and hands off to
 * ArticleContent, which gets a Koin view model built with the article id and analytics params,
 * collects its UI state and saved flag, and routes its one-shot events to those callbacks. A
 * loaded, unlocked article renders in a WebView, and other states show a shimmering skeleton. The
 * WebView's scroll direction animates a shared Animatable between 0 and 1, and ArticleTopBar reads
 * that value to fade in its background and darken its icons. Page script actions reach the view
 * model through a JavaScript bridge named Client, and clicked links go through the web view
 * client.
 */
package app.article

import android.view.View
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.ui.res.stringResource
import cyvinia.menstruationtracker.fertilityapp.R
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import androidx.compose.ui.platform.LocalUriHandler
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * This is the height of the row's content only, because height comes after both padding modifiers;
 * the status bar inset and the button content padding add to the bar's full height.
 */
val ToolbarHeight = 56.dp

/**
 * Rounded shape for the text-line placeholders; the avatar placeholder uses a circle instead.
 */
val PlaceholderShape = RoundedCornerShape(12.dp)

// Darkens the top of the article so the toolbar stays readable over images.
val TopBarGradient = Brush.verticalGradient(
    0f to Color.Black.copy(alpha = 0.15f),
    0.3f to Color.Black.copy(alpha = 0.15f),
    1f to Color.Transparent,
)

@Composable
internal fun ArticleScreen(
    articleId: String,
    analyticsParams: ArticleAnalyticsParams,
    navigator: DestinationsNavigator,
) {
    // Stabilize callbacks to prevent recomposition from lambda identity change
    val uriHandler = LocalUriHandler.current
    // navigateUp returns a Boolean, so the trailing Unit makes the lambda fit the () -> Unit
    // parameter.
    val onBack = remember(navigator) { { navigator.navigateUp(); Unit } }
    val onOpenArticle = remember(navigator) { { _: String -> } }
    val onOpenLink = remember(navigator) { { url: String -> uriHandler.openUri(url) } }
    // Passes the event kind and its arguments on unchanged; ArticleContent sends kind 1 for
    // OpenMedicalExpert.
    val onScreenEvent = remember(navigator) { { kind: Int, args: Any? -> ScreenEventLambda(navigator, kind)(args) } }
    ArticleContent(
        articleId = articleId,
        analyticsParams = analyticsParams,
        onBack = onBack,
        onOpenArticle = onOpenArticle,
        onOpenLink = onOpenLink,
        onScreenEvent = onScreenEvent,
    )
}

@Composable
internal fun ArticleContent(
    articleId: String,
    analyticsParams: ArticleAnalyticsParams,
    onBack: () -> Unit,
    onOpenArticle: (String) -> Unit,
    onOpenLink: (String) -> Unit,
    onScreenEvent: (Int, Any?) -> Unit,
) {
    // The parameters are only used when Koin creates the view model, so a later articleId for the
    // same owner reuses the existing instance.
    val viewModel: ArticleViewModel = koinViewModel(parameters = { parametersOf(articleId, analyticsParams) })
    // These wrappers let the long-running event collector call the newest callbacks without
    // restarting when the caller passes new lambdas.
    val currentOnBack by rememberUpdatedState(onBack)
    val currentOnOpenArticle by rememberUpdatedState(onOpenArticle)
    val currentOnOpenLink by rememberUpdatedState(onOpenLink)
    val currentOnScreenEvent by rememberUpdatedState(onScreenEvent)
    val uiState by viewModel.uiState.collectAsState()
    val isSaved by viewModel.isSaved.collectAsState()
    // 0 means the page is at rest or scrolling up (clear bar, white icons); 1 means it is
    // scrolling down (opaque bar, black icons).
    val scrollProgress = remember { Animatable(0f) }
    val isFullscreen = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Handle one-shot UI events
    LaunchedEffect(viewModel) {
        // Collection lasts as long as this effect and restarts only if the view model instance
        // changes; event types other than the four listed are ignored.
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is Skip -> currentOnBack()
                // The next article opens in this same screen.
                is NextArticle -> { viewModel.loadArticle(event.id); currentOnOpenArticle(event.id) }
                is OpenUrl -> currentOnOpenLink(event.url)
                is OpenMedicalExpert -> currentOnScreenEvent(1, event.args)
                else -> {}
            }
        }
    }

    // Keyed on Unit, so it runs once per entry into composition with the articleId seen at that
    // time, not again when an article is loaded through NextArticle.
    LaunchedEffect(Unit) {
        // Marks this article viewed (its id) and sends the card load event.
        LoadCardEvent(articleId, viewModel)()
    }

    Surface {
        Box(modifier = Modifier.fillMaxSize()) {
            // Copying the delegated state into a local val lets the is-check smart cast it to
            // ArticleLoaded.
            val state = uiState
            // A locked article shows only its placeholder.
            if (state is ArticleLoaded && !state.isLocked) {
                // Built only for a loaded article whose isLocked flag is false; every other state
                // falls through to the placeholder.
                ArticleWebView(
                    content = state.article,
                    onScrollDown = { _, _ -> scope.launch { scrollProgress.animateTo(1f) } },
                    onScrollUp = { _, _ -> scope.launch { scrollProgress.animateTo(0f) } },
                    onLinkClicked = OnUrlFunction(viewModel),
                    onPageAction = viewModel::onPageAction,
                )
            } else {
                ArticlePlaceholder()
            }
            if (!isFullscreen.value) {
                // The bar receives progress as a lambda, so the value is read inside ArticleTopBar
                // rather than by this caller.
                ArticleTopBar(
                    onNavigateUp = ScreenActionFunction(0, viewModel),
                    onSavedStateToggle = ScreenActionFunction(1, viewModel),
                    isSaved = isSaved,
                    isFullscreen = isFullscreen.value,
                    scrollProgress = { scrollProgress.value },
                )
            }
        }
    }

    // Back presses go to the view model, which answers with Skip. The WebView is created
    // with captureBackPresses = false, so it doesn't take them first.
    BackHandler {
        // Because the handler is always enabled, it consumes every system back press while this
        // screen is composed, so the press does not pop the screen by itself.
        viewModel.trackReadingEnd()
    }

    // Reset the toolbar progress whenever the article state changes away from loaded content.
    LaunchedEffect(uiState) {
        // The effect restarts on every uiState change; for example, a switch from ArticleLoaded to
        // a loading state snaps the bar back to 0 at once, with no animation.
        if (uiState !is ArticleLoaded) {
            scope.launch { scrollProgress.snapTo(0f) }
        }
    }
}

/**
 * Top action bar with a back button and the save toggle (filled while saved); its background fades in and its content
 * color shifts from white to black as [scrollProgress] goes from 0 to 1.
 */
@Composable
fun ArticleTopBar(
    onNavigateUp: () -> Unit,
    onSavedStateToggle: () -> Unit,
    isSaved: Boolean,
    isFullscreen: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    scrollProgress: () -> Float = { 0f },
) {
    val dividerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
    // Linear blend by progress: 0 gives white, 1 gives black, and 0.5 gives a mid grey.
    val contentColor = lerp(Color.White, Color.Black, scrollProgress())
    Row(
        modifier = modifier
            .drawBehind {
                val progress = scrollProgress()
                // Background alpha equals the progress, and the divider scales its own 0.12 alpha
                // by it, so at 0.5 the fill is half opaque and the line has alpha 0.06.
                drawRect(color = backgroundColor.copy(alpha = progress))
                drawLine(
                    color = dividerColor.copy(alpha = dividerColor.alpha * progress),
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                )
            }
            .fillMaxWidth()
            .padding(ButtonDefaults.ContentPadding)
            .padding(WindowInsets.statusBars.asPaddingValues())
            .height(ToolbarHeight)
            // Keeps taps on the bar from reaching the content below it.
            .pointerInput(Unit) { detectTapGestures { } },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Providing the color here tints both icons without passing a tint to each one.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            IconButton(onClick = onNavigateUp) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
            IconButton(onClick = onSavedStateToggle) {
                Icon(
                    imageVector = if (isSaved) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = stringResource(R.string.toolbar_action_save),
                )
            }
        }
    }
}

@Composable
fun ArticleWebView(
    content: app.content2.ArticleContent,
    onScrollDown: (View, Int) -> Unit,
    onScrollUp: (View, Int) -> Unit,
    onLinkClicked: (String) -> Unit,
    onPageAction: (String, String) -> Unit,
) {
    // The state is keyed on the HTML string, so a new article's HTML loads as new page data.
    val webViewState = rememberWebViewStateWithHTMLData(content.html)
    val density = LocalDensity.current
    val navigationBars = WindowInsets.navigationBars
    // Bottom navigation bar height in dp, used to pad the page content.
    val bottomInset = remember { with(density) { navigationBars.getBottom(density).toDp().value } }
    // Remembered without keys, so the client keeps the first bottomInset and onLinkClicked for the
    // life of this composable.
    val client = remember { PaddedWebViewClient(bottomInset, onLinkClicked) }
    WebView(
        state = webViewState,
        modifier = Modifier.fillMaxSize(),
        captureBackPresses = false,
        onCreated = { webView ->
            // The page's script calls Client.actionPerformed(action, parameters).
            webView.settings.javaScriptEnabled = true
            webView.addJavascriptInterface(WebJsBridge(onPageAction), "Client")
            webView.setOnScrollChangeListener { view, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) onScrollDown(view, scrollY) else onScrollUp(view, scrollY)
            }
        },
        client = client,
    )
}

/**
 * Shimmering skeleton shown while the article is loading.
 */
@Composable
fun ArticlePlaceholder() {
    // A 16 dp tall shimmering bar that spans the given fraction of the column width, so 0.4 covers
    // 40 percent.
    val placeholderLine: @Composable (Float) -> Unit = { widthFraction ->
        Box(
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .height(16.dp)
                .placeholder(
                    visible = true,
                    color = AppColors.Placeholder.copy(alpha = 0.1f),
                    shape = PlaceholderShape,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
        )
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // Hero image block: at 360 dp width, the 1.56 ratio gives about 231 dp of height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.56f)
                .placeholder(
                    visible = true,
                    color = AppColors.Placeholder.copy(alpha = 0.1f),
                    highlight = PlaceholderHighlight.shimmer(),
                ),
        )
        // weight(1f) gives this column all the height left under the hero block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 30.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A full-width line followed by a line at 40 percent, like a title that wraps.
            repeat(2) { index ->
                placeholderLine(if (index == 1) 0.4f else 1f)
            }
            Row(
                modifier = Modifier.padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Circular 32 dp placeholder beside a 0.8-width line, set in a row with its own
                // vertical padding.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .placeholder(
                            visible = true,
                            color = AppColors.Placeholder.copy(alpha = 0.1f),
                            shape = CircleShape,
                            highlight = PlaceholderHighlight.shimmer(),
                        ),
                )
                placeholderLine(0.8f)
            }
            val placeholderParagraph: @Composable () -> Unit = {
                placeholderLine(1f)
                placeholderLine(1f)
                placeholderLine(0.6f)
            }
            // The gap between paragraphs is 48 dp: 16 dp from spacedBy before the Spacer, the
            // Spacer's own 16 dp, and 16 dp from spacedBy after it.
            repeat(2) {
                placeholderParagraph()
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
