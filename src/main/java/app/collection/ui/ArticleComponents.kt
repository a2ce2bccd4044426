/*
 * Renders the screen for one collection of articles: a header image, title and description, an
 * optional medical expert row, then one row per article with lock and read marks. CollectionScreen
 * turns each navigation request into a navigator call. CollectionContent gets a Koin view model
 * built from the collection id and analytics params and reads its save and status flows. It shows
 * ArticleBody once the status is Success, and a shimmering skeleton (LoadingPlaceholder) before
 * that. A collector sends the view model's navigation events back out through the callbacks, so
 * taps go to the view model first and come back as events.
 */
package app.collection.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import app.article.ArticleTopBar
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.EventSink
import app.content2.LikedArticle
import app.content2.MedicalExpertRole
import app.theme.ThemeColors
import androidx.compose.runtime.LaunchedEffect
import app.article.ArticleAnalyticsParams
import app.expert.ui.MedicalExpertScreenArgs
import app.navigation3.ArticleDestination
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import app.payment.InAppPaymentAnalyticsParams
import navigation.NavigationDirection
import app.util3.AppHelpers
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import cyvinia.menstruationtracker.fertilityapp.R
import java.util.Locale
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Appearance
val cornerSmall = RoundedCornerShape(12)
/**
 * RoundedCornerShape with an Int takes a percentage of the shape's shorter side, so corners scale
 * with size. On the 70dp thumbnail, 16 gives about 11.2dp; cornerSmall's 12 on a 20dp-high bar
 * gives 2.4dp.
 */
val cornerLarge = RoundedCornerShape(16)

// Colors
val overlayColor = ThemeColors.placeholder.copy(alpha = 0.1f)

/**
 * Row of a collection: thumbnail (with a lock for locked items), title and a read mark.
 */
@Composable
internal fun ContentCard(
    item: LikedArticle,
    isRead: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the tap area includes the 16dp side and 4dp top padding.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box stacks its children, so the lock icon is drawn over the thumbnail's top-right
        // corner.
        Box {
            Image(
                painter = rememberAsyncImagePainter(item.previewImageUrl),
                contentDescription = null,
                modifier = Modifier
                    .clip(cornerLarge)
                    .size(70.dp),
                contentScale = ContentScale.Crop
            )
            // Only paid items get the lock overlay; free items show the bare thumbnail.
            if (item.isPaid) {
                AppHelpers.IconWithLabel(
                    icon = R.drawable.ic_content_lock,
                    modifier = Modifier
                        .padding(5.dp)
                        .size(18.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
        // weight(1f) gives this row all width left after the 70dp thumbnail and 16dp gap. The
        // title's own weight lets the read icon keep its natural width while the title shrinks.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Long titles are cut after two lines with an ellipsis, which keeps every row's height
            // bounded.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge
            )
            if (isRead) {
                AppHelpers.IconWithLabel(
                    icon = R.drawable.ic_content_read,
                    modifier = Modifier.padding(top = 4.dp, end = 2.dp)
                )
            }
        }
    }
}

/**
 * Navigation entry point.
 */
@Composable
fun CollectionScreen(
    collectionId: String,
    analyticsParams: CollectionAnalyticsParams,
    navigator: EventSink
) {
    // Each navigation event of the view model becomes a navigator call.
    CollectionContent(
        contentId = collectionId,
        analyticsParams = analyticsParams,
        onContentClick = { contentId, params -> navigator.navigate(ArticleDestination(contentId, params)) },
        onSubscriptionClick = { redirect, params -> navigator.navigate(InAppPaymentDestination.buildRoute(redirect?.route, params)) },
        onScreenEvent = { navigator.navigate(MedicalExpertDestination.createRoute(it)) },
        onBackNavClick = { navigator.navigateUp() }
    )
}

/**
 * Main content orchestrator.
 */
@Composable
fun CollectionContent(
    contentId: String,
    analyticsParams: CollectionAnalyticsParams,
    onContentClick: (String, ArticleAnalyticsParams) -> Unit,
    onSubscriptionClick: (NavigationDirection?, InAppPaymentAnalyticsParams) -> Unit,
    onScreenEvent: (MedicalExpertScreenArgs) -> Unit,
    onBackNavClick: () -> Unit
) {
    // parametersOf hands contentId and analyticsParams to the view model's Koin definition, so
    // each collection id is passed in when the view model is built.
    val viewModel = koinViewModel<SaveContentViewModel>(
        parameters = { parametersOf(contentId, analyticsParams) }
    )
    val scrollState = rememberScrollState()
    // derivedStateOf turns the pixel offset into a boolean, so readers recompose only when the
    // list leaves or returns to the very top, not on every scroll pixel.
    val isScrolled = remember { derivedStateOf { scrollState.value > 0 } }
    val isSaved = remember { mutableStateOf(false) }
    val isSaving = viewModel.isSavingState.collectAsState()
    val viewState = viewModel.savedStatusFlow.collectAsState()

    LaunchedEffect(viewModel) { viewModel.saveEventsFlow.collect { isSaved.value = true } }

    // Surface places its content in a Box, so the top bar, emitted after the body, is drawn over
    // it.
    Surface {
        // Any state other than Success, including before the first value, shows the skeleton.
        when (val state = viewState.value) {
            is Success -> ArticleBody(
                state = state,
                scrollState = scrollState,
                onContentItemClick = { ContentClickHandler(viewModel)(it as LikedArticle) },
                onBackClick = { viewModel.onExpertClick() }
            )
            else -> LoadingPlaceholder()
        }
        // The article's top bar: back, and the save toggle of the collection; opaque once scrolled.
        Box {
            // scrollProgress is read through a lambda, and it only ever yields 0f or 1f: a scroll
            // offset of 1 already gives 1f.
            ArticleTopBar(
                onNavigateUp = ScreenCallback(0, viewModel),
                onSavedStateToggle = viewModel::onSaveClick,
                isSaved = isSaving.value,
                isFullscreen = false,
                scrollProgress = { if (isScrolled.value) 1f else 0f },
            )
        }
    }

    // Keyed on the view model, this collector starts once per view model instance. It keeps the
    // callbacks captured when it started, even if the caller later passes new ones.
    LaunchedEffect(viewModel) {
        viewModel.navigationEvents.collect { event ->
            when (event) {
                is Back -> onBackNavClick()
                is OpenArticle -> onContentClick(event.id, event.analyticsParams)
                is OpenPayment -> onSubscriptionClick(event.redirect, event.params)
                is OpenMedicalExpertDetails -> onScreenEvent(event.args)
            }
        }
    }
}

/**
 * Expert photo with badge, role label and description.
 */
@Composable
fun ExpertBadge(
    personId: String,
    thumbnailUrl: String?,
    description: AnnotatedString,
    modifier: Modifier = Modifier
) {
    // Lays out a 32dp round photo with a badge, then a column with a small role label over the
    // description.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val expertBadge = painterResource(id = R.drawable.ic_expert_badge)
        // The photo is loaded asynchronously from the string passed as personId.
        Image(
            painter = rememberAsyncImagePainter(personId),
            contentDescription = null,
            modifier = Modifier
                .drawWithContent {
                    drawContent()
                    with(expertBadge) { draw(size) }
                }
                .clip(CircleShape)
                .size(32.dp)
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A null thumbnailUrl gives an empty label that still takes its line. Locale.ROOT
            // keeps the uppercasing the same whatever the device locale.
            Text(
                text = thumbnailUrl?.uppercase(Locale.ROOT) ?: "",
                color = ThemeColors.expertRole,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 15.sp
            )
            Text(
                text = description,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
    }
}

/**
 * Draws a loaded collection in one vertical scroll: header, title, description, an optional expert
 * row, then one ContentCard per LikedArticle. Article taps go to onContentItemClick; taps on the
 * expert row go to onBackClick.
 */
@Composable
fun ArticleBody(
    state: Success,
    scrollState: ScrollState,
    onContentItemClick: (Any) -> Unit,
    onBackClick: () -> Unit
) {
    val article = state.collection

    // The scroll uses the caller's scrollState, so CollectionContent's isScrolled sees this
    // column's offset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // aspectRatio(1.5f) with full width fixes the header height from the width: 360dp wide
        // gives 240dp tall. The white background shows wherever the image draws nothing.
        Image(
            painter = rememberAsyncImagePainter(article.imageUrl),
            contentDescription = null,
            modifier = Modifier
                .background(Color.White)
                .aspectRatio(1.5f)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.height(14.dp))
        Text(
            text = article.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = article.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = ThemeColors.secondaryText,
            style = MaterialTheme.typography.bodyMedium
        )

        // Experts Section
        val expert = article.medicalExpert
        // The whole expert section, role and description included, is skipped when the collection
        // has no medical expert.
        if (expert != null) {
            // A null role becomes a null label, which ExpertBadge shows as empty text.
            val role = when (article.medicalExpertRole) {
                null -> null
                MedicalExpertRole.AUTHOR -> stringResource(R.string.medical_expert_author)
                MedicalExpertRole.REVIEWER -> stringResource(R.string.medical_expert_reviewer)
            }
            // Keyed on expert, so the styled text is rebuilt only when the expert changes. The
            // name and the " · " separator are semibold; a null speciality leaves just the name
            // and separator.
            val description = remember(expert) {
                buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(expert.name)
                        append(" \u00b7 ")
                    }
                    append(expert.speciality.orEmpty())
                }
            }
            // The whole row is tappable with no ripple, using its own interaction source. Because
            // padding comes after clickable, the tap area includes the 12dp vertical padding.
            ExpertBadge(
                personId = expert.previewImageUrl,
                thumbnailUrl = role,
                description = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onBackClick() }
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
        // With an expert, the row's 12dp bottom padding plus 8dp gives 20dp, the same gap as the
        // 20dp used without one.
        Spacer(Modifier.height(if (expert == null) 20.dp else 8.dp))

        // Articles Section
        article.content.forEach { item ->
            if (item is LikedArticle) {
                // Only LikedArticle items are drawn; any other content item renders nothing. An id
                // missing from contentViewedMap counts as unread.
                val isRead = state.contentViewedMap[item.id] ?: false
                ContentCard(
                    item = item,
                    isRead = isRead,
                    onClick = { onContentItemClick(item) }
                )
                // The divider starts 96dp in, past the 16dp padding and 70dp thumbnail (86dp), so
                // it does not run under the images.
                Divider(modifier = Modifier.padding(start = 96.dp, end = 16.dp))
            }
        }
        // A Spacer holding only navigationBarsPadding is as tall as the bottom system bar inset,
        // so the last row can scroll above the navigation bar.
        Spacer(Modifier.navigationBarsPadding())
    }
}

/**
 * Draws a fixed shimmering skeleton shaped like ArticleBody: header, title bar, description line,
 * an expert row, and four article rows. Every block is always visible, because the composable is
 * only called while the state is not Success.
 */
@Composable
fun LoadingPlaceholder() {
    Column(modifier = Modifier.fillMaxSize()) {
        // Same 1.5 aspect ratio as the real header, so the layout does not jump when content
        // arrives.
        Box(
            Modifier
                .aspectRatio(1.5f)
                .fillMaxWidth()
                .placeholder(
                    visible = true,
                    color = overlayColor,
                    shape = RectangleShape,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
        Spacer(Modifier.height(24.dp))
        // fillMaxWidth(0.5f) is applied before the padding, so the shimmer spans half the width
        // minus 32dp: 180dp − 32dp = 148dp on a 360dp screen.
        Box(
            Modifier
                .height(20.dp)
                .fillMaxWidth(0.5f)
                .padding(horizontal = 16.dp)
                .placeholder(
                    visible = true,
                    color = overlayColor,
                    shape = cornerSmall,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
        Spacer(Modifier.height(10.dp))
        // The 30dp end padding makes the description line stop short of the right edge.
        Box(
            Modifier
                .height(10.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 30.dp)
                .placeholder(
                    visible = true,
                    color = overlayColor,
                    shape = cornerSmall,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
        Spacer(Modifier.height(30.dp))
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A circular block stands in for the expert photo.
            Box(
                Modifier
                    .size(40.dp)
                    .placeholder(
                        visible = true,
                        color = overlayColor,
                        shape = CircleShape,
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // A short 90dp-wide bar stands in for the role label, with a full-width line under
                // it for the description.
                Box(
                    Modifier
                        .size(90.dp, 20.dp)
                        .placeholder(
                            visible = true,
                            color = overlayColor,
                            shape = cornerSmall,
                            highlight = PlaceholderHighlight.shimmer()
                        )
                )
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .placeholder(
                            visible = true,
                            color = overlayColor,
                            shape = cornerSmall,
                            highlight = PlaceholderHighlight.shimmer()
                        )
                )
            }
        }
        Spacer(Modifier.height(40.dp))
        // Always four placeholder rows, whatever number of articles the collection turns out to
        // have.
        repeat(4) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // 70dp with cornerLarge, matching the ContentCard thumbnail.
                Box(
                    Modifier
                        .size(70.dp)
                        .placeholder(
                            visible = true,
                            color = overlayColor,
                            shape = cornerLarge,
                            highlight = PlaceholderHighlight.shimmer()
                        )
                )
                Column(
                    modifier = Modifier.padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Two bars mirror a title that can wrap to two lines.
                    repeat(2) {
                        Box(
                            Modifier
                                .height(20.dp)
                                .fillMaxWidth()
                                .placeholder(
                                    visible = true,
                                    color = overlayColor,
                                    shape = cornerSmall,
                                    highlight = PlaceholderHighlight.shimmer()
                                )
                        )
                    }
                }
            }
            // 16dp separates the placeholder rows in place of the real rows' dividers.
            Spacer(Modifier.height(16.dp))
        }
    }
}
