package app.credentials

import app.calendar.draw.RegionLookup
import app.context.Attributes
import app.profile.Profile
import app.region.RegionAttributes

class RegionResolver(
    private val owner: ProfileCredentialsProvider,
    private val profileProvider: Profile?,
    private val envResolver: Attributes,

    ) {
    //look at all the region resolution strategies in order and see if the region is set, return if so
    suspend operator fun invoke(): String {
        // The first non-null value wins. RegionLookup is called only when the owner, profile and
        // attributes all yield null.
        return owner.region ?: profileProvider?.
            lookup("region", null) ?: envResolver.getOrNull(RegionAttributes.region) ?: RegionLookup.resolveRegion(owner.regionSource)
    }
}
