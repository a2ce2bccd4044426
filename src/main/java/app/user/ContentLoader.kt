package app.user

import V3.c_2
import app.content2.ContentCollection
import app.cycle4.ContentRepository
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import state.ThemeAttrs

class ContentLoader(
    val contentRepository: ContentRepository,
    val userRepository: SessionSyncManager
) : ThemeAttrs() {

    fun loadContent(params: String): Flow<ContentCollection> {
        // Deduplicated so unrelated user-state updates don't rerun the mapping.
        val isPremiumFlow = userRepository.observeUserState().map { it.isPremium }.distinctUntilChanged()
        val contentFlow = c_2.K(
            c_2.s0(flow { emitAll(contentRepository.observeCollection(params)) }) {
                contentRepository.syncCollection(params)
            }
        ).distinctUntilChanged()
        // Emits only after both flows have emitted once; flowOn moves the upstream and this
        // mapping onto IO.
        return combine(contentFlow, isPremiumFlow) { content, isPremium ->
            ContentLoadContinuation.runForCollection(content, isPremium)
        }.flowOn(Dispatchers.IO)
    }
}
