package modules

/**
 * Makes the debug menu's starting list of modules, read lazily through
 * `BaseDebugMenuInitializer.initialModules`. The menu's view model and preferences are defined in the
 * app's core module, so the list is empty.
 */
object InitialModulesFactory : () -> List<Any> {
    override fun invoke(): List<Any> = emptyList()
}
