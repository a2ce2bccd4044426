package modules

/**
 * Makes the debug menu's starting list of modules, read lazily through
 * `BaseDebugMenuInitializer.initialModules`. The base initializer, the one this build makes, brings
 * no menu and so no module of its own: the list is empty.
 */
object InitialModulesFactory : () -> List<Any> {
    override fun invoke(): List<Any> = emptyList()
}
