/*
 * Starts a scope registry with the root id recorded. It builds a root Scope2 from that id and the
 * given holder.
 */
package app.scoping

import app.koin.internal.KoinHolder
import value.TextValue
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(_koin: KoinHolder) {

    companion object {
        val ROOT_SCOPE_ID: TextValue = TextValue("_root_")
    }

    val scopes: HashSet<TextValue> = hashSetOf(ROOT_SCOPE_ID)
    val rootScope: Scope2 = Scope2(ROOT_SCOPE_ID, _koin)

    init {
        // Scopes by id; only filled here, never kept afterwards
        val scopesById = ConcurrentHashMap<String, Scope2>()
        // Keys by the plain string rather than the TextValue id.
        scopesById["_root_"] = rootScope
    }
}
