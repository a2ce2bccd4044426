/*
 * Renders a course's details screen from a view model that Koin creates for the given course id.
 * Until the screen state is a CourseContent, a loading skeleton is shown. After that, one vertical
 * scroll holds a full-height header card and the content of the selected tab. The header card has
 * the image, title, description, play button, optional premium button and the tab row. Every user
 * action travels as a CourseAction2 through onAction to an ActionForwarder wrapping the view
 * model, and one-shot actions from actionsFlow go to an EffectCollector holding the navigator and
 * context. The selected tab and the set of tabs already shown are saved state, and together they
 * decide when the scroll jumps back to the tab content. Users without premium get blurred
 * materials behind a paywall and no document rows under lessons.
 */
package app.course

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content2.Course
import app.content2.CourseDocument
import app.content2.CourseLesson
import app.base.EventSink
import app.ui.AppColors
import app.theme.AppShapes
import app.ui.LocalContentHeight
import app.ui.components.ActionButton
import coil.compose.rememberAsyncImagePainter as rememberUrlPainter
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun CourseDetailsScreen(
    id: String,
    analytics: CourseDetailsAnalyticsParams? = null,
    navigator: EventSink
) {
    // The id and the analytics params are handed to the view model's Koin definition as
    // parameters, in this order.
    val viewModel = koinViewModel<CourseViewModel> { parametersOf(id, analytics) }

    // collectAsState recomposes the header on every new screen state; the forwarder is remembered
    // per view model, so the action callback keeps its identity across recompositions.
    CourseHeaderSection(viewModel.screenState.collectAsState().value, remember(viewModel) { ActionForwarder(viewModel) })

    val context = LocalContext.current
    // The collection runs as long as this composition holds the same view model, and it restarts
    // if the view model changes; the navigator and context are captured when it starts.
    LaunchedEffect(viewModel) { viewModel.actionsFlow.collect(EffectCollector(navigator, context)) }
    // Back from the player, the lessons show the progress it stored.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.reload() }
}

@Composable
internal fun CourseHeaderSection(state: CourseEvent, onAction: (CourseAction2) -> Unit) {
    Surface(
        color = AppColors.Background,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        BoxWithConstraints {
            // Any state that is not a CourseContent counts as not yet loaded.
            val content = state as? CourseContent
            // The loading skeleton stands until the content has arrived.
            if (content == null) {
                LoadingDetails(Modifier.fillMaxSize())
            } else {
                // Passing maxHeight makes the header card exactly one screen tall, so the tab row
                // sits at the bottom of the first screen and tab content appears only on
                // scrolling; both callbacks are no-ops here.
                CourseDetailsContent(
                    course = content,
                    headerHeight = maxHeight,
                    onAction = onAction,
                    onImageLoaded = { },
                    onHeaderCollapsed = { }
                )
            }
        }
    }
}

/**
 * Shared shapes and colors: SpacingSmall clips the audio thumbnail, PaddingSmall rounds only the
 * top-start corner behind the duration label, and HalfAlphaColor backs that label and the play
 * icon.
 */
val SpacingSmall = RoundedCornerShape(8.dp)
val PaddingSmall = RoundedCornerShape(topStart = 8.dp)
val HalfAlphaColor = AppColors.Overlay.copy(alpha = 0.5f)
val SpacingMedium = RoundedCornerShape(16.dp)

@Composable
internal fun CourseTabRow(
    tab: CourseTab,
    onSelect: (CourseTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // The index comes from declaration order, so tab positions follow the order of
    // CourseTab.entries; it is recomputed only when the tab changes.
    val selectedIndex = remember(tab) { CourseTab.entries.indexOf(tab) }
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surface,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
        },
        tabs = {
            CourseTab.entries.forEachIndexed { index, entry ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { onSelect(entry) },
                    text = { Text(text = stringResource(entry.titleResId)) }
                )
            }
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CourseLessonRow(
    document: CourseDocument,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = AppShapes.Card,
        elevation = 0.dp
    ) {
        Text(text = document.title)
    }
}

/**
 * StrokeWidth serves as the blur radius of the locked materials list.
 */
val SpacingCompact = RoundedCornerShape(12.dp)
val StrokeWidth = 5.dp

@Composable
internal fun GradientBackground(modifier: Modifier) {
    val surface = MaterialTheme.colorScheme.surface
    val gradient = remember(surface) {
        // The gradient runs from transparent at the top to the surface color at the bottom, so the
        // image fades into the surface-colored text column below it; it is rebuilt only when the
        // surface color changes.
        Brush.verticalGradient(0f to Color.Transparent, 1f to surface)
    }
    Box(Modifier.background(gradient).then(modifier))
}

@Composable
internal fun PremiumPaywall(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_content_lock_big),
            contentDescription = null,
            modifier = Modifier.clip(CircleShape).clickable(onClick = onClick)
        )
        Text(
            text = stringResource(R.string.course_materials_paywall_text),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        ActionButton(
            onClick = onClick,
            text = stringResource(R.string.get_cyvinia_premium),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
internal fun GetPremiumButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = AppShapes.Button,
        contentPadding = PaddingValues(24.dp, 11.dp, 24.dp, 11.dp)
    ) {
        Text(text = stringResource(R.string.get_cyvinia_premium))
    }
}

/**
 * These are the top and bottom of the white veil drawn over blurred materials, at 20% and 80%
 * alpha.
 */
val FaintColor = Color.White.copy(alpha = 0.2f)
val MutedColor = Color.White.copy(alpha = 0.8f)

@Composable
internal fun CourseDetailsContent(
    course: CourseContent,
    headerHeight: Dp,
    onAction: (CourseAction2) -> Unit,
    onImageLoaded: (AsyncImagePainter.State.Success) -> Unit,
    onHeaderCollapsed: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The tab survives configuration changes and starts on Lessons.
    var selectedTab by rememberSaveable { mutableStateOf(CourseTab.Lessons) }
    // The effect below is keyed only on selectedTab, so it reads the latest onAction through this
    // state without restarting when the callback changes.
    val currentOnAction by rememberUpdatedState(onAction)
    // The header height is turned into pixels so it can be compared with scrollState.value, which
    // is in pixels.
    val headerHeightPx = with(LocalDensity.current) { headerHeight.roundToPx() }
    val scrollState = rememberScrollState()
    // Height of the collapsed toolbar including the status bar.
    val toolbarHeightPx = with(LocalDensity.current) { 40.dp.roundToPx() + WindowInsets.statusBars.getTop(this) }
    // The image height in pixels is reported by the image's onGloballyPositioned, and it stays 0
    // until the first layout.
    var imageHeight by remember { mutableStateOf(0) }

    Column(modifier = modifier.verticalScroll(scrollState)) {
        val info = course.course
        CourseInfoCard(
            title = info.title,
            imageUrl = info.imageUrl,
            description = course.description,
            lessonIndex = course.currentLessonIndex,
            showPremiumButton = !course.isPaidUser,
            onAction = onAction,
            selectedTab = selectedTab,
            onTabSelected = { tab ->
                selectedTab = tab
                onAction(CourseAction2.TabClicked(tab))
            },
            onImageLoaded = onImageLoaded,
            onImageHeightChanged = { imageHeight = it },
            modifier = Modifier.background(MaterialTheme.colorScheme.surface).height(headerHeight)
        )
        CourseTabContent(
            selectedTab = selectedTab,
            course = info,
            isPaidUser = course.isPaidUser,
            onAction = onAction,
            onTabShown = {
                // Bring the tab row back to the top when the header is scrolled past it.
                if (scrollState.value > headerHeightPx) {
                    // The negative delta pulls the scroll back to headerHeightPx. For example,
                    // with a header of 800 px and a scroll of 1200 px, the delta is -400 and the
                    // new tab's content starts at the viewport top. When the header is not
                    // scrolled past, nothing moves.
                    scrollState.dispatchRawDelta((headerHeightPx - scrollState.value).toFloat())
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }

    // This runs on first composition and on each tab change, including for a tab restored after
    // recreation.
    LaunchedEffect(selectedTab) {
        currentOnAction(CourseAction2.TabOpened(selectedTab))
    }

    // The effect reruns on every scroll change. The header counts as collapsed once the scroll
    // reaches the image height minus the toolbar height: an image of 900 px with a toolbar of 200
    // px collapses at 700 px. The imageHeight > 0 check keeps it false before the image is laid
    // out.
    LaunchedEffect(scrollState.value, imageHeight) {
        onHeaderCollapsed(imageHeight > 0 && scrollState.value >= imageHeight - toolbarHeightPx)
    }
}

@Composable
internal fun CourseInfoCard(
    title: String,
    imageUrl: String,
    description: String,
    lessonIndex: Int,
    showPremiumButton: Boolean,
    onAction: (CourseAction2) -> Unit,
    selectedTab: CourseTab,
    onTabSelected: (CourseTab) -> Unit,
    onImageLoaded: (AsyncImagePainter.State.Success) -> Unit,
    onImageHeightChanged: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // The image box and the text column are the two children given to TwoColumnLayoutPolicy,
        // which sizes and places them in the space left above the tab row.
        Layout(
            content = {
                Box {
                    val request = ImageRequest.Builder(LocalContext.current)
                        .allowHardware(false)
                        .data(imageUrl)
                        .build()
                    val painter = rememberAsyncImagePainter(
                        model = request,
                        onSuccess = { onImageLoaded(it) }
                    )
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .onGloballyPositioned { onImageHeightChanged(it.size.height) }
                            .fillMaxSize(),
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.Crop
                    )
                    // The 150 dp gradient covers only the bottom of the image, where it meets the
                    // text column.
                    GradientBackground(
                        Modifier
                            .fillMaxWidth()
                            .height(150.dp)
                            .align(Alignment.BottomCenter)
                    )
                }
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(Modifier.height(24.dp))
                    ActionButton(
                        onClick = { onAction(OpenLessonByIndex(lessonIndex)) },
                        text = stringResource(R.string.course_play_lesson_n, lessonIndex + 1),
                        modifier = Modifier.fillMaxWidth()
                    )
                    // The premium button appears only when the user is not paying, since the
                    // caller passes !isPaidUser.
                    if (showPremiumButton) {
                        Spacer(Modifier.height(16.dp))
                        GetPremiumButton(
                            onClick = { onAction(CourseAction2.OpenPaywall) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            },
            modifier = Modifier.weight(1f),
            measurePolicy = TwoColumnLayoutPolicy
        )
        CourseTabRow(selectedTab, onTabSelected)
    }
}

@Composable
internal fun CourseLessonsList(
    lessons: ImmutableList<CourseLesson>,
    documents: ImmutableList<CourseDocument>,
    isPaid: Boolean,
    onClick: (CourseAction2) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        lessons.forEachIndexed { index, lesson ->
            val localDocument = remember(lesson.documentId, documents) {
                documents.firstOrNull { it.id == lesson.documentId }
            }
            CourseMaterialCard(
                lesson = lesson,
                index = index,
                document = localDocument,
                isPaid = isPaid,
                onClick = onClick
            )
        }
        // This spacer has only navigation bar padding, so the last card is not hidden behind the
        // navigation bar.
        Spacer(Modifier.navigationBarsPadding())
    }
}

@Composable
internal fun CourseMaterialsSection(
    documents: ImmutableList<CourseDocument>,
    isPaid: Boolean,
    onClick: (CourseAction2) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // Without premium the materials stay visible only blurred behind the paywall.
        val contentModifier = if (!isPaid) {
            Modifier
                .blur(StrokeWidth)
                .drawWithContent {
                    drawContent()
                    drawRect(Brush.verticalGradient(listOf(FaintColor, MutedColor)))
                }
        } else {
            Modifier
        }
        Column(
            modifier = contentModifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Here the index is the document's position in the documents list, whereas
            // CourseMaterialCard sends the lesson's index with OpenDocument.
            documents.forEachIndexed { index, document ->
                CourseLessonRow(
                    document = document,
                    onClick = { onClick(CourseAction2.OpenDocument(document, index)) }
                )
            }
            Spacer(Modifier.navigationBarsPadding())
        }
        if (!isPaid) {
            // An offset of 0 dp means the paywall position has not been measured yet.
            var paywallOffset by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current
            Column(
                modifier = Modifier
                    .pointerInput(Unit) { detectTapGestures { } }
                    .matchParentSize()
            ) {
                // The first measured height is kept so the paywall does not move afterwards.
                Spacer(
                    if (paywallOffset > 0.dp) {
                        // For example, in a 1000 dp box with a 300 dp paywall, the first pass
                        // splits the free space between the two weighted spacers, and 350 dp is
                        // stored. From then on the top spacer stays at 350 dp even if the box
                        // grows.
                        Modifier.height(paywallOffset)
                    } else {
                        Modifier
                            .weight(1f)
                            .onGloballyPositioned { paywallOffset = with(density) { it.size.height.toDp() } }
                    }
                )
                PremiumPaywall(
                    onClick = { onClick(CourseAction2.OpenPaywall) },
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
                // Once the offset is fixed, this spacer takes all of the remaining height.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

@Composable
internal fun CourseAudioPlayer(imageUrl: String, durationSeconds: Int, progress: Float) {
    Column(
        modifier = Modifier.width(111.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Box(Modifier.clip(SpacingSmall).fillMaxWidth().height(67.dp)) {
            Image(
                painter = rememberUrlPainter(imageUrl),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // The time is split into hours, minutes and seconds: 3725 s gives 1:02:05, and 125 s
            // gives 02:05, because the hours field is dropped when it is 0.
            val durationText = remember(durationSeconds) {
                val hours = durationSeconds / 3600
                val minutes = durationSeconds % 3600 / 60
                val seconds = durationSeconds % 60
                if (hours > 0) {
                    "%d:%02d:%02d".format(hours, minutes, seconds)
                } else {
                    "%02d:%02d".format(minutes, seconds)
                }
            }
            Text(
                text = durationText,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(HalfAlphaColor, PaddingSmall)
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 12.sp
            )
            Image(
                painter = painterResource(R.drawable.ic_play_small),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(HalfAlphaColor, CircleShape)
                    .padding(6.dp)
                    .size(8.dp)
            )
        }
        // LinearProgressIndicator reads progress as a fraction between 0 and 1.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.clip(SpacingMedium).fillMaxWidth().height(3.dp),
            trackColor = AppColors.Background
        )
    }
}

@Composable
internal fun CourseTopBar(title: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text has no explicit color, so it takes the primary color from LocalContentColor.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary) {
            Text(text = title, modifier = Modifier.weight(1f))
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CourseMaterialCard(
    lesson: CourseLesson,
    index: Int,
    document: CourseDocument?,
    isPaid: Boolean,
    onClick: (CourseAction2) -> Unit,
    modifier: Modifier = Modifier
) {
    // A tap on the card opens the lesson with its list index. A tap on the nested document row
    // sends OpenDocument with that same lesson index instead.
    Surface(
        onClick = { onClick(CourseAction2.OpenLesson(lesson, index)) },
        modifier = modifier,
        shape = AppShapes.Card,
        elevation = 0.dp
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            CourseAudioPlayer(lesson.imageUrl, lesson.duration, lesson.progress)
            Column(Modifier.weight(1f)) {
                Text(text = lesson.title)
                // The document row appears only for paying users and only when a document matched
                // the lesson.
                if (document != null && isPaid) {
                    CourseLessonRow(
                        document = document,
                        onClick = { onClick(CourseAction2.OpenDocument(document, index)) }
                    )
                }
            }
        }
    }
}

@Composable
internal fun CourseTabContent(
    selectedTab: CourseTab,
    course: Course,
    isPaidUser: Boolean,
    onAction: (CourseAction2) -> Unit,
    onTabShown: () -> Unit,
    modifier: Modifier = Modifier
) {
    // LocalContentHeight is treated as pixels and turned into a dp minimum height, so a short tab
    // still fills at least that height.
    val minHeightPx = LocalContentHeight.current
    // Tabs that were already shown once, kept across configuration changes.
    val shownTabs = rememberSaveable(
        saver = listSaver<SnapshotStateList<CourseTab>, CourseTab>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        )
    ) { mutableStateListOf() }
    Crossfade(
        targetState = selectedTab,
        modifier = modifier,
        animationSpec = tween(300),
        label = ""
    ) { tab ->
        val contentModifier = Modifier.heightIn(min = with(LocalDensity.current) { minHeightPx.toDp() })
        when (tab) {
            CourseTab.Lessons -> CourseLessonsList(
                course.lessons,
                course.documents,
                isPaidUser,
                onAction,
                contentModifier
            )
            // The Overview callback receives a string: "trailer" opens lesson 0, and any other
            // string is sent as the argument of OpenMedicalExpert.
            CourseTab.Overview -> CourseCard(course, { if (it == "trailer") onAction(OpenLessonByIndex(0)) else onAction(CourseAction2.OpenMedicalExpert(it)) }, contentModifier)
            CourseTab.Materials -> CourseMaterialsSection(
                course.documents,
                isPaidUser,
                onAction,
                contentModifier
            )
        }
        // The effect runs when a tab's content enters composition. The first showing only records
        // the tab; later showings call onTabShown to pull the scroll back. For example, Lessons at
        // start is recorded, switching to Materials records it, and returning to Lessons resets
        // the scroll.
        LaunchedEffect(tab) {
            if (tab in shownTabs) onTabShown() else shownTabs.add(tab)
        }
    }
}
