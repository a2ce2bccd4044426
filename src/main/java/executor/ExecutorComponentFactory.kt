/*
 * Builds a UiExecutor around one of four qualified Executor components taken from a
 * ComponentContainer, with the qualifier chosen by an integer kind. The companion exposes one
 * shared factory per kind. Any kind outside 0 to 2 falls through to the UI qualifier.
 */
package executor

import components.ComponentFactory
import components.Qualified
import container.ComponentContainer
import dispatch.UiExecutor
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier
import java.util.concurrent.Executor

/**
 * Kind mapping: 0 is blocking, 1 is lightweight, 2 is background, and anything else is UI.
 */
class ExecutorComponentFactory(
		private val kind: Int
) : ComponentFactory<UiExecutor> {

	override fun create(container: ComponentContainer): UiExecutor {
		val result = when(kind) {
			// Each lookup is keyed by the pair of qualifier annotation class and Executor type, so
			// the container must have registered that exact pair.
			2  -> container.get(Qualified(BackgroundQualifier::class.java, Executor::class.java))
			1  -> container.get(Qualified(LightweightQualifier::class.java, Executor::class.java))
			0  -> container.get(Qualified(BlockingQualifier::class.java, Executor::class.java))
			else -> container.get(Qualified(UiQualifier::class.java, Executor::class.java))
		}

		// Whatever executor the container returned is wrapped as is, whatever its qualifier.
		return result.let(::UiExecutor)
	}

	companion object {
		@JvmField val BLOCKING = ExecutorComponentFactory(0)
		@JvmField val LIGHTWEIGHT = ExecutorComponentFactory(1)
		@JvmField val BACKGROUND = ExecutorComponentFactory(2)
		@JvmField val UI = ExecutorComponentFactory(3)
	}

}
