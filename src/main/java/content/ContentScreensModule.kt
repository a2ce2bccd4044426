package content

import app.expert.ui.ExpertProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the content screens (articles, courses, chat, highlights, expert profile).
 * Screen arguments come from the caller's parameters.
 */
object ContentScreensModule {
    val module = module {
        viewModel { ExpertProfileViewModel(get(), get(), get()) }
    }
}
