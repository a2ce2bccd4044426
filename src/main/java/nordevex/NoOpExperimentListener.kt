package nordevex

import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult

/**
 * Does nothing on exposure. Assignments are reported through remote_config_response events in
 * NordeVexManager.
 */
internal object NoOpExperimentListener : (GBExperiment, GBExperimentResult) -> Unit {
    override fun invoke(experiment: GBExperiment, result: GBExperimentResult) {
        // Stub: no tracking in NordeVex
    }
}
