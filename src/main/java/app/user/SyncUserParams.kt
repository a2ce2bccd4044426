package app.user

import app.auth.model.UserProfile

/**
 * Parameters holding a [UserProfile] and whether it should be synchronized.
 *
 * @param user User information
 * @param shouldSync Flag indicating whether synchronization is needed
 */
data class SyncUserParams(
  val user: UserProfile,
  val shouldSync: Boolean,
)
