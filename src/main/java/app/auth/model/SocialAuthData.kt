/*
 * Holds a social provider, its token and an optional display name, with Parcelable written by
 * hand.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable
import app.signin2.AuthProvider

data class SocialAuthData(
    val provider: AuthProvider,
    val token: String,
    val name: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order must match the reads in createFromParcel; the provider is written as its
     * enum name and read back with valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(provider.name)
        dest.writeString(token)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialAuthData> = object : Parcelable.Creator<SocialAuthData> {
            // Only name may be null here; a null provider or token fails at !!.
            override fun createFromParcel(parcel: Parcel): SocialAuthData = SocialAuthData(
                AuthProvider.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<SocialAuthData?> = arrayOfNulls(size)
        }
    }
}
