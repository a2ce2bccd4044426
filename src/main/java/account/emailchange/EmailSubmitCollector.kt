/*
 * Sends the export request for emailState's current text. Success emits false on
 * tooManyRequestsEvents and true on exportDoneEvents, which the view model turns into closing the
 * e-mail sheet and opening the info sheet.
 */
package account.emailchange

import errors.TooManyRequestsException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the export request for the current email and reports the outcome.
 */
class EmailSubmitCollector(val viewModel: EmailInputViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                val email = emailState.value
                sendExportUserDataRequest(email)
                tooManyRequestsEvents.tryEmit(false)
                exportDoneEvents.tryEmit(true)
            } catch (e: TooManyRequestsException) {
                errorState.value = ExportError.TooManyRequests
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorState.value = ExportError.SomethingWentWrong
            }
        }
    }
}
