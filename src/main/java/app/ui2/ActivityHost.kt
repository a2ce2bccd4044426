package app.ui2

/** The activity that hosts the app's screens. */
typealias ActivityHost = androidx.appcompat.app.AppCompatActivity
