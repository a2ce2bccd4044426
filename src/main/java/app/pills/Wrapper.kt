package app.pills

import android.os.Parcelable

/**
 * What the pill calendar knows about one day.
 */
interface Wrapper : Parcelable
