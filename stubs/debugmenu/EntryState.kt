// Stand-in for the debug-menu library's entry state (menustate.EntryState) and its two starting
// factories (menu.DefaultStateFactory, menu.AlternateStateFactory), which no registry serves: one
// row of the menu, whose text its factory gives first and the entry's collector then sets. A row
// with no text is not shown.
package menustate

class EntryState(factory: () -> String) {
    @JvmField
    var text: String = factory()
}
