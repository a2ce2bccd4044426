package appmodules

import app.flow4.UserProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * View models.
 */
object UiModule {
    val module = module {
        // The profile's name editor (app.flow4).
        viewModelOf(::UserProfileViewModel)
    }
}
