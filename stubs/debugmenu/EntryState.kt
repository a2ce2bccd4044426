// Stand-in for the debug-menu library's entry state (menustate.EntryState), which no registry
// serves: one row of the menu, whose text its starting factory (Collectors.kt) gives first and the
// entry's collector then sets. A row with no text is not shown.
package menustate

class EntryState(factory: () -> String) {
    @JvmField
    var text: String = factory()
}
