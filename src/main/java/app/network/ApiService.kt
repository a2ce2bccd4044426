package app.network

import app.onboarding7.ObFlow

/** The onboarding flow service (testania client); TestGroupRepository asks it for a goal's flow. */
interface ApiService {
    suspend fun fetchFlow(clientVersion: String): ObFlow
}
