// Stand-ins for the debug-menu library's collectors, starting factories and action callbacks
// (menu.*), which no registry serves: each collector writes what its flow gives into one row of the
// menu; each action runs one of the view model's actions in the activity's scope.
package menu

import android.widget.Toast
import app.bootstrap.Environment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import menustate.EntryState
import tech.torravel.mia.presentation.debugmenu.DebugMenuInitializer

class DefaultStateFactory : () -> String {
    override fun invoke() = ""
}

/** The menu's title row. */
class AlternateStateFactory : () -> String {
    override fun invoke() = "Debug menu"
}

class CombinedSourcesCollector(private val menu: DebugMenuInitializer, continuation: Continuation<*>?) :
    (Any?, Any?, Any?, Continuation<*>) -> Any? {
    override fun invoke(environment: Any?, installId: Any?, premium: Any?, continuation: Continuation<*>): Any? {
        menu.networkState.text = "Backend: ${(environment as Environment).key} ${environment.baseUrl}"
        menu.userState.text = "Install id: $installId"
        menu.billingState.text = "Premium: ${if (premium == true) "yes" else "no"}"
        return Unit
    }
}

/** Writes each value of its flow into one row, as its label and the value. */
abstract class RowCollector(
    private val row: EntryState,
    private val label: String,
    private val format: (Any?) -> String = { it?.toString() ?: "none" },
) : (Any?, Continuation<*>) -> Any? {
    override fun invoke(value: Any?, continuation: Continuation<*>): Any? {
        row.text = "$label: ${format(value)}"
        return Unit
    }
}

class FirstStateCollector(menu: DebugMenuInitializer, continuation: Continuation<*>?) : RowCollector(menu.sessionState, "Version")

class SecondStateCollector(menu: DebugMenuInitializer, continuation: Continuation<*>?) : RowCollector(menu.storageState, "Device")

class ThirdStateCollector(menu: DebugMenuInitializer, continuation: Continuation<*>?) :
    RowCollector(menu.notificationsState, "Notifications", { if (it == true) "on" else "off" })

class FourthStateCollector(menu: DebugMenuInitializer, continuation: Continuation<*>?) : RowCollector(menu.cacheState, "Signed in until")

class FifthStateCollector(menu: DebugMenuInitializer, continuation: Continuation<*>?) : RowCollector(menu.syncState, "Content synced")

class MutableStateCollector(menu: DebugMenuInitializer, continuation: Continuation<*>?) :
    RowCollector(menu.featureFlagsState, "Test device", { if (it == true) "yes" else "no" })

class RecordsCollector(menu: DebugMenuInitializer, continuation: Continuation<*>?) :
    RowCollector(menu.loggingState, "Last action", { (it as List<*>).lastOrNull()?.toString() ?: "none" })

/** Shows each action's result as a toast and keeps it among the menu's pending events. */
class EventsCollector(private val menu: DebugMenuInitializer, continuation: Continuation<*>?) : (Any?, Continuation<*>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: Any?, continuation: Continuation<*>): Any? {
        (menu.pendingEvents as ArrayList<Any?>).add(message)
        Toast.makeText(menu.activity, message.toString(), Toast.LENGTH_SHORT).show()
        return Unit
    }
}

/** One action of the menu, under its label. */
abstract class MenuAction(@JvmField val menu: DebugMenuInitializer, @JvmField val label: String) : () -> Unit

class FirstActionCallback(menu: DebugMenuInitializer) : MenuAction(menu, "Copy install id") {
    override fun invoke() { menu.lifecycleScope.launch { menu.viewModel.copyInstallId() } }
}

class SecondActionCallback(menu: DebugMenuInitializer) : MenuAction(menu, "Switch test device") {
    override fun invoke() { menu.lifecycleScope.launch { menu.viewModel.toggleTestDevice() } }
}

class ThirdActionCallback(menu: DebugMenuInitializer) : MenuAction(menu, "Check notifications") {
    override fun invoke() = menu.viewModel.refreshNotifications()
}

class FourthActionCallback(menu: DebugMenuInitializer) : MenuAction(menu, "Close") {
    override fun invoke() = Unit
}
