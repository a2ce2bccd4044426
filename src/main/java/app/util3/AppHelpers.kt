package app.util3

import android.app.ActivityOptions
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.compose.util.content
import app.forms.TextDialogState
import signin.ComposableSwitchLambda
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import cyvinia.menstruationtracker.fertilityapp.R
import java.util.Locale
import app.cycle.model.TaskTypes
import app.cycle.model.UserTask
import app.model2.PregnancyGoal

/**
 * The members of the grab-bag that the app's screens and use cases call (the rest, merged
 * library copies and other parts' screens, stands in AppHelpersMerged.kt).
 */
object AppHelpers {

	/** The drawable [icon] in its own colours, with no content description (it sits beside text or is decorative). */
	@Composable
	fun IconWithLabel(icon: Int, modifier: Modifier = Modifier) {
		Image(painterResource(icon), null, modifier)
	}

	/**
	 * The password field: [state]'s text, hidden, each edit handed to [onValueChange]; it restarts
	 * through ComposableSwitchLambda.
	 */
	fun PasswordField(state: TextDialogState, onValueChange: (String) -> Unit, composer: Composer, changed: Int) {
		val c = composer.startRestartGroup(-587250437)
		c.content {
			OutlinedTextField(
				state.value, onValueChange, Modifier.padding(top = 16.dp),
				label = { Text(stringResource(R.string.common_password)) },
				visualTransformation = PasswordVisualTransformation(),
			)
		}
		c.endRestartGroup()?.updateScope(ComposableSwitchLambda(state, onValueChange, changed, 0))
	}

	fun currentLocale(context: Context): Locale =
		context.resources.configuration.locales.get(0)!!

	fun openUrlInCustomTab(context: Context, url: String) {
		val builder = CustomTabsIntent.Builder()
		val attrs = intArrayOf(android.R.attr.colorPrimary)
		val typedValue = TypedValue()
		val theme = context.obtainStyledAttributes(typedValue.data, attrs)
		val primaryColor = theme.getColor(0, 0)
		theme.recycle()
		// This forces the alpha to opaque, so 0x00336699 becomes 0xFF336699.
		builder.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(primaryColor or 0xff000000.toInt()).build())
		builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
		builder.setStartAnimations(context, R.anim.slide_in_bottom, android.R.anim.fade_out)
		val m: CustomTabsIntent = builder.build()
		val intent = m.intent
		intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true)
		intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
		val exitAnim = ActivityOptions.makeCustomAnimation(context,
			android.R.anim.fade_in,
			R.anim.slide_out_bottom)
		intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnim.toBundle())
		// If no activity can handle the intent, the call returns without opening anything.
		if (intent.resolveActivity(context.packageManager) != null) {
			val uri = Uri.parse(url)
			intent.data = uri
			context.startActivity(intent, m.startAnimationBundle)
		}
	}

	fun showToast(context: Context, resId: Int) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
	}

	/** A day's task (its type as a lower-case ConceptionTopic name) as shown for the user's [goal]. */
	fun toPeriodRecord(task: app.tracking.UserTask, goal: PregnancyGoal): UserTask =
		UserTask(task.id, task.contentReferenceId, goal, TaskTypes.fromName(task.taskType.uppercase(Locale.ROOT))!!)
}
