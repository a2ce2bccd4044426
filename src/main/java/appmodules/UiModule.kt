package appmodules

import app.flow4.UserProfileViewModel
import app.expert.ui.ExpertProfileViewModel
import app.article.ArticleViewModel
import app.navigation.MainViewModel
import app.mainscreen.MainScreenViewModel
import app.mainscreen.SymptomsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * View models.
 */
object UiModule {
    val module = module {
        // The profile's name editor (app.flow4).
        viewModelOf(::UserProfileViewModel)
        // The expert profile (app.expert.ui); its screen arguments come from the caller's parameters.
        viewModel { ExpertProfileViewModel(get(), get(), get()) }
        // An article (app.article); its id and analytics parameters come from the caller's parameters.
        viewModel { params -> ArticleViewModel(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The app's main view model; the notification payload (optional) comes from the parameters.
        viewModel { params -> MainViewModel(params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The main screen (its tabs follow the user's goal) and its Today tab.
        viewModelOf(::MainScreenViewModel)
        viewModelOf(::SymptomsViewModel)
    }
}
