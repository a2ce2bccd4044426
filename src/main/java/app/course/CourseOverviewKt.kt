/*
 * Renders a course's overview screen in Jetpack Compose: a public entry wraps a private layout in
 * a Surface, and that layout stacks the trailer, summary, instructor, purpose, outcomes and
 * reviews sections in a padded column. Each section takes only the slice of Course data it shows
 * and reads its headings and counts from app string and plural resources. The two tappable areas
 * report through the same actionsHandler callback, the trailer with the fixed string "trailer" and
 * the instructor with the expert's id, so the caller decides what each tap opens. Derived texts
 * such as total hours, lesson and guide counts and review dates are computed under remember, so
 * they are rebuilt only when their inputs change.
 */
package app.course

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cyvinia.menstruationtracker.fertilityapp.R
import app.content2.Course
import app.content2.CourseReview
import app.content2.MedicalExpertPreview
import app.locale.resourceLocale
import app.theme.ThemeTokens
import app.ui.DrawableIcon
import coil.compose.rememberAsyncImagePainter as rememberNetworkImagePainter
import kotlinx.collections.immutable.ImmutableList as ContentList
import java.text.DecimalFormat
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Background behind the trailer's play button.
private val halfAlphaColor = ThemeTokens.playButtonBase.copy(alpha = 0.5f)

/**
 * Public entry point. The Surface supplies the themed background and content color that the Text
 * and Icon children pick up.
 */
@Composable
internal fun CourseCard(course: Course, actionsHandler: (String) -> Unit, modifier: Modifier = Modifier) {
    Surface {
        // Passing the modifier first makes this call resolve to the private overload below rather
        // than recursing into this function.
        CourseCard(modifier, course, actionsHandler)
    }
}

// The overview's sections, top to bottom; a section whose data is missing is left out.
@Composable
private fun CourseCard(modifier: Modifier, course: Course, actionsHandler: (String) -> Unit) {
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
        // With no preview image URL, the whole trailer block, heading included, is skipped.
        course.trailerPreviewImageUrl?.let { TrailerSection(it, actionsHandler) }
        CourseSummary(course)
        // The summary and instructor sections have no guard and are always shown.
        InstructorSection(course.medicalExpert, actionsHandler)
        course.purpose?.let { PurposeSection(it) }
        // An outcomes list that is present but empty is treated like a missing one, so the heading
        // never appears alone.
        course.outcomes?.takeIf { it.isNotEmpty() }?.let { OutcomesSection(it) }
        if (course.reviews.isNotEmpty()) ReviewsSection(course.reviews)
    }
}

/**
 * One summary tile: an icon above centered text on a rounded colored background. The default tint
 * of Color.Unspecified makes Icon draw the drawable's own colors; only the PDF tile passes a tint.
 */
@Composable
private fun InfoRow(
    @DrawableRes iconRes: Int,
    text: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    iconTint: Color = Color.Unspecified
) =
        Column(
                modifier = modifier
                        .background(color = backgroundColor, shape = RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = iconTint
            )
            Text(text,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
            )
        }

/**
 * Shows the "about" heading, three equal tiles for total hours, lesson count and PDF guide count,
 * and then the optional description.
 */
@Composable
private fun CourseSummary(course: Course, modifier: Modifier = Modifier){
    val resources = LocalContext.current.resources
    val lessons = course.lessons
    val durationString = remember(lessons) {
        // Sums every lesson's duration, read as seconds, and converts it to fractional hours;
        // "0.#" keeps at most one decimal. For example, 5400 s gives 1.5 h and prints "1.5", 3600
        // s prints "1", 4000 s (1.11 h) prints "1.1", and no lessons prints "0".
        val duration = lessons.sumOf { it.duration }.toDuration(DurationUnit.SECONDS)
        resources.getString(
            R.string.course_overview_hours_template, DecimalFormat("0.#").format(duration.toDouble(DurationUnit.HOURS))
        )
    }
    val LessonCountString = remember(lessons) {
        // The count is passed twice: once to pick the plural form and once as the format argument
        // that fills the number into the text.
        resources.getQuantityString(
            R.plurals.lessons,
            lessons.size,
            lessons.size
        )
    }
    val documents = course.documents
    val documentCountString = remember(documents) {
        resources.getQuantityString(
            R.plurals.pdf_quides,
            documents.size,
            documents.size
        )
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(R.string.course_overview_about), modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge
        )
        // Each tile has weight 1f, so the three share the width equally. Top alignment keeps the
        // tiles lined up at their tops when one text wraps to more lines than the others.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            InfoRow(
                R.drawable.ic_clock_rectangular,
                durationString,
                ThemeTokens.durationTile,
                Modifier.weight(1f)
            )
            InfoRow(
                R.drawable.ic_movie_clapper, LessonCountString,
                ThemeTokens.lessonsTile,
                Modifier.weight(1f)
            )
            InfoRow(
                R.drawable.ic_pdf_file, documentCountString,
                ThemeTokens.pdfGuidesTile,
                Modifier.weight(1f),
                MaterialTheme.colorScheme.onSurface
            )
        }

        // The description paragraph appears only when the course has one.
        course.about?.let {
            Text(
                text = it, modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * The instructor's heading, followed by a tappable row with a round photo, "name, degree" and
 * "speciality, country".
 */
@Composable
private fun InstructorSection(expert: MedicalExpertPreview, actionsHandler: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(R.string.course_overview_expert),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )

        // The clip comes before clickable so the ripple stays inside the rounded corners. The
        // start padding comes after clickable, so that space is still part of the tap area. A tap
        // passes the expert's id to the handler.
        Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { actionsHandler(expert.id) }
                    .padding(start = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
                // The photo is loaded from its URL through Coil and cropped to fill a 95 dp
                // circle.
                Image(
                    painter = rememberNetworkImagePainter(expert.previewImageUrl),
                    contentDescription = null,
                    modifier = Modifier.size(95.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The degree is appended after a comma only when present, so "Ann" with
                        // degree "MD" shows "Ann, MD", and with no degree shows just "Ann".
                        Text(
                            text = expert.name + (expert.degree?.let { ", $it" } ?: ""),
                            modifier = Modifier
                                .fillMaxWidth(),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 24.sp
                        )
                        // Same pattern for country: the speciality is always shown, and ",
                        // country" is added only when it is not null.
                        Text(
                            text = expert.speciality + (expert.country?.let { ", $it" } ?: ""),
                            modifier = Modifier
                                .fillMaxWidth()
                            ,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
    }
}

/**
 * Lists each outcome as a bulleted line under the outcomes heading.
 */
@Composable
private fun OutcomesSection(outcomes: ContentList<String>, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(R.string.course_overview_outcomes),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge
        )
        outcomes.forEach {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "•",
                    modifier = Modifier
                            .padding(start = 10.dp, end = 12.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Weight 1f gives the text all the width left after the bullet, so long outcomes
                // wrap under themselves while the bullet stays on the first line.
                Text(
                    text = it,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * The purpose heading above the course's purpose text.
 */
@Composable
private fun PurposeSection(purpose: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.course_overview_purpose),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = purpose,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Lists every review as a star rating, its text, then the reviewer's name and date, followed by a
 * divider.
 */
@Composable
private fun ReviewsSection(reviews: ContentList<CourseReview>, modifier: Modifier = Modifier) {
    val locale = resourceLocale()
    // A medium-style localized date formatter for the resource locale, created once and kept
    // across recompositions.
    val formatter = remember {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(R.string.course_overview_reviews),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )

        reviews.forEach {
            // Each review's date string is cached per review and rebuilt only if that date
            // changes.
            val formattedReviewDate = remember(it.date) { it.date.format(formatter) }
            Column(modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Draws five stars for indices 0 to 4. A star is empty when index+1 exceeds
                    // the rating, so a rating of 3 fills the first three stars and leaves two
                    // empty. A rating of 0 leaves all five empty, and 5 or more fills them all.
                    repeat(5) { rate ->
                        Icon(painter = painterResource(if (rate + 1 > it.rating) R.drawable.ic_rate_star_empty else R.drawable.ic_rate_star_filled),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = ThemeTokens.ratingStar
                        )
                    }
                }
                Text(
                    text = it.reviewText,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodyLarge
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = it.reviewerName,
                        color = ThemeTokens.reviewMeta,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The weighted spacer takes the free width, pushing the date to the right edge
                    // while the name stays left.
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = formattedReviewDate,
                        color = ThemeTokens.reviewMeta,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // A divider follows every review, including the last one.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFFF4F4F4)
                )
            }
        }
    }
}

/**
 * The trailer heading above a tappable preview image with a centered play button. A tap sends
 * "trailer" to the handler.
 */
@Composable
private fun TrailerSection(trailerPreviewImageUrl: String, actionsHandler: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(R.string.course_overview_trailer),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
        // The 1.82 ratio fixes the height from the width; for example, 328 dp wide gives about 180
        // dp tall. The clip comes before clickable so the ripple follows the rounded corners.
        Box(modifier = Modifier.fillMaxWidth()
                .aspectRatio(1.82F)
                .clip(
                    shape = RoundedCornerShape(16.dp)
                )
                .clickable {
                    actionsHandler("trailer")
                }
        ) {
            // Crop scales the preview to cover the whole box, so images of another shape are
            // trimmed rather than letterboxed.
            Image(
                painter = rememberNetworkImagePainter(trailerPreviewImageUrl),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Modifier order sets the sizes: the background is applied outside the 12 dp padding,
            // which wraps the 48 dp icon. The result is a 72 dp translucent circle with the icon
            // centered in it.
            DrawableIcon(
                R.drawable.ic_play_small,
                modifier = Modifier
                        .align(Alignment.Center)
                        .background(halfAlphaColor, CircleShape)
                        .padding(12.dp)
                        .size(48.dp)
            )
        }
    }
}
