package app.chat4

import app.cycle4.ChatRepository

/**
 * The ask-me-anything chat's completions (`ChatDetailsViewModel.chatCompletionsForAskMeAnything`).
 * Only its construction is called yet: the reply request (`chat3.RequestAssistantReplyCoroutine`)
 * that uses it stays out of the build.
 */
class BuildSystemPrompt(private val chatRepository: ChatRepository)
