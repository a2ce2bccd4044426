/*
 * Gathers unrelated helpers: Ktor URL builder copying, mappers from stored and network records to
 * domain and UI models, a byte append between Ktor buffers, Compose pieces for a back button and
 * the main screen, a Koin root scope lookup, a coroutine resume step that handles thread context,
 * and hash mixing. The suppression lets this file use library members that are normally hidden
 * from it, such as ChunkBuffer.releaseEndGap and the DispatchedContinuation fields. The only
 * shared mutable state is the top-level sharedInstance. MainScreen shows nothing until its view
 * model supplies a config, and only then builds the scaffold and loading overlay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import android.content.ComponentCallbacks
import android.content.Context
import android.os.Looper
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.rememberNavHostEngine
import navigation.Route
import app.data.model.ContentViewEntity
import design.ContentSurface
import destinations.NavAnimations
import destinations.NavGraphs
import app.cycle.model.ContentType
import app.cycle.model.ContentViewedLog
import app.cycle.model.Diff
import domain.PregnancyDomainModel
import cyvinia.menstruationtracker.fertilityapp.R
import goal.UserGoal
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.appendAll
import io.ktor.http.encodedPath
import io.ktor.http.parseQueryString
import io.ktor.utils.io.bits.copyTo
import io.ktor.utils.io.core.Buffer
import io.ktor.utils.io.core.internal.ChunkBuffer
import kotlin.coroutines.Continuation
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import main.MainContent
import main.MainLayout
import main.MainScreenConfig
import main.MainTab
import main.MainViewModel
import main.handleMainEvent
import main.observeDestinations
import navigation.AppNavigator
import navigation.rememberAppNavigator
import onboarding.ObRootViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import paymentintro.PaymentIntroPage
import paymentintro.PaymentIntroViewModel
import pregnancy.PregnancyResponse
import shared.SharedInstance
import symptoms.SymptomGroupResponse
import quiz.BbtTracker
import quiz.Dradario
import symptoms.ui.SymptomCategory
import symptoms.ui.SymptomGroup
import quiz.Symptoms
import app.ui.AppColors
import theme.AppShapes
import util.CollectEvents
import util.StableHolder

@JvmField
var sharedInstance: SharedInstance? = null

/**
 * Implementations receive an Android Context and Looper plus four further objects and return a new
 * client from its single factory method.
 */
abstract class ClientBuilder {
    abstract fun buildClient(
        context: Context,
        looper: Looper,
        settings: j7.f_2,
        options: h7.a_2,
        callbacks: h7.f_2,
        failureListener: h7.g_2
    ): j7.i_2
}

/**
 * Overwrites every part of this builder with the parts of an immutable Url, keeping the
 * already-encoded forms rather than the decoded ones.
 */
fun URLBuilder.copyFrom(url: Url) {
    protocol = url.protocol
    host = url.host
    // A port of 0 means none was given, so the protocol's default applies
    port = if (url.specifiedPort != 0) url.specifiedPort else url.protocol.defaultPort
    encodedPath = url.encodedPath
    encodedUser = url.encodedUser
    encodedPassword = url.encodedPassword
    // The query is parsed with decode = false, so a key such as a%20b stays a%20b instead of
    // becoming "a b", which matches the encoded setter it goes into.
    encodedParameters = ParametersBuilder().apply { appendAll(parseQueryString(url.encodedQuery, decode = false)) }
    encodedFragment = url.encodedFragment
    trailingQuery = url.trailingQuery
}

/**
 * Copies from another builder; the path goes across as its segment list rather than as a joined
 * string.
 */
fun URLBuilder.copyFrom(url: URLBuilder) {
    protocol = url.protocol
    host = url.host
    port = url.port
    encodedPathSegments = url.encodedPathSegments
    encodedUser = url.encodedUser
    encodedPassword = url.encodedPassword
    // A fresh ParametersBuilder is filled with the source entries, so later parameter edits on one
    // builder do not show up in the other.
    encodedParameters = ParametersBuilder().apply { appendAll(url.encodedParameters) }
    encodedFragment = url.encodedFragment
    trailingQuery = url.trailingQuery
}

/**
 * Builds from a separate copy, so the builder passed in is left unchanged and can still be edited
 * after the Url is returned.
 */
fun buildUrl(builder: URLBuilder): Url {
    val urlBuilder = URLBuilder()
    urlBuilder.copyFrom(builder)
    return urlBuilder.build()
}

/**
 * The stored content type key is turned into a ContentType through fromKey; the id, timestamp and
 * completion flag are copied as they are.
 */
fun ContentViewEntity.toDomainRecord(): ContentViewedLog {
    return ContentViewedLog(
        contentId = this.contentId,
        contentType = ContentType.fromKey(this.contentType),
        viewedAt = this.viewedAt,
        isCompleted = this.isCompleted
    )
}

fun PregnancyResponse.toDomainModel(): Diff<PregnancyDomainModel> {
    return Diff(
        pairs = this.added.map { it.toDomainModel() },
        deleted = this.deleted.map { it.toDomainModel() }
    )
}

fun SymptomGroupResponse.toUiModel(): SymptomGroup {
    // The id check comes first, so a group with id 9 always becomes Dradario, even if its key
    // matches the BbtTracker key.
    return when (id) {
        9 -> Dradario(items = symptoms.map { it.toUiModel() }.toImmutableList())
        else -> when (key) {
            // A BbtTracker group carries no symptom list, so any symptoms in the response are
            // dropped; every other key becomes Symptoms with each symptom mapped.
            SymptomCategory.BbtTracker.key -> BbtTracker(
                id = id,
                title = title,
                description = description
            )
            else -> Symptoms(
                id = id,
                title = title,
                description = description,
                symptoms = symptoms.map { it.toUiModel() }.toImmutableList()
            )
        }
    }
}

/**
 * Append (copy) up to maxCount bytes from other buffer.
 *
 * Returns an actual number of bytes transferred which could be lower than maxCount.
 */
fun ChunkBuffer.appendFrom(other: Buffer, maxCount: Int): Int {
    // Bounded by both the readable bytes in other and maxCount; with readPosition 2, writePosition
    // 10 and maxCount 5, count is 5.
    val count = minOf(other.writePosition - other.readPosition, maxCount)
    val writeRemaining = limit - writePosition
    if (writeRemaining <= count) {
        // The free room at the end includes the reserved gap (capacity - limit); with capacity
        // 100, limit 92, writePosition 90 and count 5 that is 8 + 2 = 10, so the append goes
        // ahead.
        if (capacity - limit + writeRemaining < count) {
            throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
        }
        // In that example 90 + 5 - 92 = 3 > 0, so the end gap is released to move the limit out;
        // when count equals writeRemaining exactly, the result is 0 and no release happens.
        if (writePosition + count - limit > 0) {
            releaseEndGap()
        }
    }
    // The copy must come before discardExact, because it reads from other's current readPosition;
    // discardExact then moves that position forward by count, and commitWritten moves this
    // buffer's writePosition forward by the same amount.
    other.memory.copyTo(memory, other.readPosition, count, writePosition)
    other.discardExact(count)
    commitWritten(count)
    return count
}

// Returns the value among 1..6 whose zero-based index equals this number, or 1 if there is none
fun Int.findMatchingValue(): Int {
    // For example 0 gives 1 and 5 gives 6, while 6 or -1 find no match and fall back to 1.
    return (1..6).find { it - 1 == this } ?: 1
}

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null the click shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    ContentSurface(
        modifier = modifier
            .size(40.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() }),
        content = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
    )
}

@Composable
fun MainScaffold(
    config: MainScreenConfig,
    onTabSelected: (MainTab) -> Unit,
    content: @Composable () -> Unit
) {
    Surface {
        // The Surface gives the layout the theme's background and content colours.
        MainLayout(config = config, onTabSelected = onTabSelected, content = content)
    }
}

@Composable
fun MainScreen(navigator: AppNavigator) {
    val viewModel: MainViewModel = koinViewModel()
    val navController = rememberNavController()
    val appNavigator = rememberAppNavigator(navController)
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    // Keyed on Unit, so observeDestinations starts once when MainScreen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) { observeDestinations(navController) }
    // Each event is handled with both the inner navigator built over the local navController and
    // the outer navigator passed in.
    CollectEvents(viewModel.events) { event -> handleMainEvent(event, appNavigator, viewModel, navigator) }
    // Until the view model supplies a config, only an empty Box is emitted; this check is what
    // makes the !! on the next call hold.
    if (state.config == null) {
        Box(modifier = Modifier) {}
        return
    }
    MainScaffold(
        config = state.config!!,
        onTabSelected = viewModel::onTabSelected,
        content = { MainContent(navController = navController, viewModel = viewModel) }
    )
    // The empty click handler takes every tap on the 20% black layer, so the content under the
    // spinner cannot be used while loading.
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.2f))
                .clickable(onClick = {})
        ) {
            CircularProgressIndicator(modifier = Modifier.size(44.dp).align(Alignment.Center))
        }
    }
}

/**
 * A KoinComponent uses its own Koin instance; anything else falls back to the global context and
 * throws IllegalStateException if no Koin application has been started.
 */
fun ComponentCallbacks.rootScope(): Scope {
    return if (this is KoinComponent) {
        getKoin().scopeRegistry.rootScope
    } else {
        val koin = GlobalContext.getOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
        koin.scopeRegistry.rootScope
    }
}

fun Int.isOneOrTwo(): Boolean = this == 1 || this == 2

fun <T> DispatchedTask<T>.resumeDelegate(delegate: Continuation<T>, undispatched: Boolean) {
    // The task's state is taken once and turned into a Result: a failure if it holds an exception,
    // otherwise a success with the stored value.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) {
        Result.failure<T>(exception)
    } else {
        Result.success(getSuccessfulResult<T>(state))
    }
    if (undispatched) {
        // The undispatched path requires the delegate to be a DispatchedContinuation; any other
        // Continuation fails this cast with a ClassCastException.
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val context = continuation.context
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        // NO_THREAD_ELEMENTS means the context has no thread-local elements to install, so no
        // undispatched completion is tracked.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        // Without the undispatched flag, the delegate is resumed directly with no change to the
        // thread context.
        delegate.resumeWith(result)
    }
}

// Scrambles the bits of a hash code so that nearby values spread out
fun mixHash(hashCode: Int): Int =
    (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()

/**
 * Null is hashed as 0 before mixing, so null and any value whose hashCode is 0 give the same
 * result.
 */
fun mixedHashOf(value: Any?): Int = mixHash(value?.hashCode() ?: 0)
