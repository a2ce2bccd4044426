/*
 * Packs several small pieces of UI and callbacks into one class selected by caseIndex, with
 * captured holding the single object each case needs. invoke handles indices 2, 4 and 6 itself as
 * plain callbacks that take both arguments as data and write to a flow, a state map or a view
 * model. Every other index takes the arguments as a Composer and an integer and runs content,
 * which switches on the same caseIndex in renderContent. captured is cast to a different type in
 * each case, so caseIndex and the type of captured must match when the object is built.
 */
package app.course

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle as Material3LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import app.payment.InAppPaymentAnalyticsParams
import app.billing.ProductOffer
import app.picker.FontSizeRange
import app.components.TitledDialog
import app.components.currentLocale
import app.components.styledTextField
import app.content2.CourseDocument
import app.ui.contraceptionpopup.DradarioPopupOption
import app.cycle.CycleDetailsContent
import calendar.screen.CycleDetailsViewModel
import app.ui.progress.DiscoverViewModel
import app.discover.HighlightsRow
import app.image.rememberImagePainter
import app.lifecycle.collectWhileStarted
import app.navigation3.InAppPaymentDestination
import app.notification.NotificationType
import app.player.PlayerViewFactory
import pregnancy.view.PregnancyDatePickerViewModel
import notification.reminder.ReminderTextViewState
import app.section.SectionHeader
import app.onboarding.navigation.ActionLambda
import app.subscriptioncancel.AmazonCancellationContent
import app.onboarding.navigation.CancellationViewModel
import app.theme.textColorOf
import app.ui.LocalAppColors
import app.ui.LocalTypography
import app.video.VideoPlayerHolder

/**
 * caseIndex never changes after construction, so one instance always plays the same role; a
 * mismatch between caseIndex and the type of captured only shows up as a ClassCastException when
 * the instance runs.
 */
internal class ContentLambda(
    private val caseIndex: Int,
    private val captured: Any?) : Function2<Any?, Any?, Any?> {

    // A @Composable () -> Unit is compiled to a (Composer, Int) -> Unit function
    private val content: @Composable () -> Unit = { renderContent() }

    @Composable
    private fun `renderContent`() {
        // Indices 2, 4 and 6 are consumed by invoke before content is called, so through invoke
        // they never reach this switch.
        when (caseIndex) {

            0 -> {
                val course = captured as CourseDocument
                // IntrinsicSize.Max gives the row the height of its tallest child, which lets the
                // text column below fill that height and push the download button to its bottom
                // edge.
                Row(
                    modifier = Modifier.padding(16.dp).height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 0.36 and 0.64 weights split the row width that is left after the 24 dp
                    // spacing; aspectRatio 0.7 then makes the image about 1.43 times as tall as it
                    // is wide.
                    Image(
                        painter = rememberImagePainter(course.imageUrl),
                        contentDescription = null,
                        modifier = Modifier.clip(imageShape).aspectRatio(0.7f).weight(0.36f),
                        contentScale = ContentScale.Crop
                    )
                    Column(modifier = Modifier.weight(0.64f).fillMaxHeight()) {
                        Text(
                            text = course.title,
                            modifier = Modifier.padding(vertical = 6.dp),
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                            style = LocalTypography.current.captionText1Medium
                        )
                        // A null description adds no text, so the spacer takes more of the column.
                        course.description?.let {
                            Text(
                                text = it,
                                style = LocalTypography.current.bodyRegular
                            )
                        }
                        // The weighted spacer takes up the leftover height, so the download button
                        // stays at the bottom however short the title and description are.
                        Spacer(modifier = Modifier.weight(1f))
                        CourseDocumentDownload(
                            stringResource(R.string.course_document_download_pdf),
                            Modifier.fillMaxWidth().padding(vertical = 8.dp))
                    }
                }
            }

            1 -> {
                val player = captured as VideoPlayerHolder
                // The factory builds the Android view from the captured player holder, and the
                // view fills all the space its parent allows.
                AndroidView(
                    factory = PlayerViewFactory(player, 1),
                    modifier = Modifier.fillMaxSize(),
                )
            }

            3 -> {
                val option = captured as DradarioPopupOption
                // Only the LogSymptoms option is tinted with the theme's primary color;
                // Color.Unspecified leaves every other icon in its drawable's own colors.
                Icon(
                    painter = painterResource(id = option.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (option == DradarioPopupOption.LogSymptoms) LocalAppColors.current.primary else Color.Unspecified
                )
            }

            5 -> {
                val discoverViewModel = captured as DiscoverViewModel
                HighlightsRow(
                    actionHandler = discoverViewModel::handleAction,
                )
            }

            7 -> {
                val viewModel = captured as CycleDetailsViewModel
                // The dialog title is recomputed whenever the collected symptomsState value
                // changes.
                val dateState = collectWhileStarted(viewModel.symptomsState).value
                val startDate = dateState.startDate
                val endDate = dateState.endDate
                // The title stays an empty string unless both ends of the range are known.
                val text = if (startDate != null && endDate != null) {
                    val locale = currentLocale()
                    // A null time style yields the locale's medium date-only pattern. The regex
                    // then removes the y field together with the adjacent separators that contain
                    // no d or M, or a quoted de before it, so a pattern such as "MMM d, y" becomes
                    // "MMM d".
                    val pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                        FormatStyle.MEDIUM, null, IsoChronology.INSTANCE, locale)
                    // Localized medium pattern with the year part removed
                    val dateFormatter = DateTimeFormatter.ofPattern(
                        Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*").replace(pattern, ""), locale)
                    val start = dateFormatter.format(startDate)
                    // For the current cycle the end shows the localized today text instead of a
                    // date, although endDate must still be non-null to get here.
                    val end = if (dateState.isCurrentCycle) {
                        stringResource(R.string.date_today)
                    } else {
                        dateFormatter.format(endDate)
                    }
                    // start and end fill the two placeholders of the interval string resource.
                    stringResource(R.string.dates_interval, start, end)
                } else {
                    ""
                }
                // Closing the dialog is routed to handleAction, and the body shows the cycle
                // details bound to the same view model.
                TitledDialog(
                    title = text,
                    onClose = viewModel::handleAction,
                    label = {
                        CycleDetailsContent(viewModel)
                    },
                )
            }

            8 -> {
                val viewState = captured as ReminderTextViewState
                // The text resource comes from the view state, and its color comes from the
                // ambient Material 3 text style.
                val text = stringResource(viewState.defaultTextRes)
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColorOf(Material3LocalTextStyle.current),
                    style = LocalTypography.current.captionText1Medium,
                )
            }

            9 -> {
                val type = captured as NotificationType
                // If no resource id comes back for this notification type, nothing is rendered at
                // all.
                val defaultTextResId = type.getDefaultTextResId(true)
                if (defaultTextResId != null) {
                    Text(
                        text = stringResource(defaultTextResId),
                        modifier = Modifier.fillMaxWidth(),
                        color = textColorOf(LocalTextStyle.current),
                        style = LocalTypography.current.captionText1Medium,
                    )
                }
            }

            10 -> {
                val viewModel = captured as CancellationViewModel
                // The Box stacks the close button over the cancellation content, aligned to the
                // top end and kept below the status bar.
                Box(modifier = Modifier.fillMaxSize()) {
                    AmazonCancellationContent(
                        handleAction = viewModel::handleAction,
                    )

                    // Clicking the button runs an ActionLambda built around the same view model.
                    IconButton(
                        onClick = ActionLambda(viewModel, 1),
                        modifier = Modifier.statusBarsPadding().padding(end = 16.dp).align(Alignment.TopEnd),
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            }

            else -> {
                // Any index without its own branch is treated as a section header: the title is
                // limited to one line and is given a FontSizeRange from 18 to 20 sp.
                val item = captured as SectionHeader
                styledTextField(
                    item.title,
                    FontSizeRange(18.sp, 20.sp),
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 16.dp),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * Returns Unit in every case; only the final branch composes anything.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {

            2 -> {
                // A null offer is allowed and puts a null product id into the route. tryEmit
                // returns false instead of suspending when the flow cannot accept the value, and
                // that result is not checked here.
                val offer = p1 as ProductOffer?
                val analyticsParams = p2 as InAppPaymentAnalyticsParams
                (captured as MutableSharedFlow<Any?>).tryEmit(
                    InAppPaymentDestination.route(offer?.productId(), analyticsParams))
            }

            4 -> {
                // Writing into the snapshot map stores the checkbox state under its key, replacing
                // any earlier value, and composables that read the map recompose.
                val key = p1 as String
                val isChecked = p2 as Boolean
                (captured as SnapshotStateMap<String, Boolean>)[key] = isChecked
            }

            6 -> {
                val weeks = (p1 as Number).toInt()
                val days = (p2 as Number).toInt()
                val viewModel = captured as PregnancyDatePickerViewModel
                val today = LocalDate.now()
                // Week n, day d counts as (n - 1) * 7 + d days. For example, week 3, day 2 gives
                // 16 days, so the selected date becomes today minus 15 days, with today counted as
                // the first of them.
                val totalDays = ((weeks - 1) * 7 + days).toLong()
                val minDate = viewModel.minDate.value
                // Without a minimum date, every choice is accepted.
                if (minDate == null) {
                    viewModel.selectedDate.value = today.minusDays(totalDays - 1L)
                } else if (ChronoUnit.DAYS.between(viewModel.minDate.value, today) >= totalDays) {
                    viewModel.selectedDate.value = today.minusDays(totalDays - 1L)
                } else {
                    // If fewer than totalDays days lie between minDate and today, the derived date
                    // would be too early, so the selection is cleared.
                    viewModel.selectedDate.value = null
                }
            }

            else -> (content as (Composer, Int) -> Unit)(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }
}
