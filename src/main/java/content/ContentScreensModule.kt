package content

import app.chat4.ChatResponseUseCase
import app.chat4.CycleAnalyticsContextUseCase
import app.chat4.SendChatHistory
import app.expert.ui.ExpertProfileViewModel
import app.user.GetContentUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The view models of the content screens (articles, courses, chat, highlights, expert profile)
 * and the use cases that only they take. Screen arguments come from the caller's parameters.
 */
object ContentScreensModule {
    val module = module {
        factoryOf(::GetContentUseCase)
        factoryOf(::CycleAnalyticsContextUseCase)
        factoryOf(::ChatResponseUseCase)
        factoryOf(::SendChatHistory)
        viewModel { ExpertProfileViewModel(get(), get(), get()) }
    }
}
