/*
 * Writes a JSON attachment for support mail holding the device model, user id, OS version and
 * device id, and returns the file. The device id comes from preferences and the user from the
 * session manager. The file is placed in the app's external documents directory.
 */
package app.user

import android.os.Build
import android.os.Environment
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import app.serialization.SupportMailConfig
import app.serialization.SupportMailExtras
import java.io.File
import java.io.FileOutputStream
import kotlinx.serialization.json.encodeToStream
import state.ContextHolder

class SupportAttachmentExporter(
    private val userRepository: SessionSyncManager,
    private val prefsDataSource: PrefsDataSource,
    private val supportMailExtrasFactory: SupportMailConfig
) : ContextHolder() {

    override suspend fun runAsync(): File {
        val deviceID =
            (prefsDataSource as AppPreferences).getOrCreateId()
        val user = userRepository.getCurrentUser()

        val extras = SupportMailExtras(
            model = Build.MANUFACTURER + ' ' + Build.MODEL,
            userId = user?.userId.toString(),
            osVersion = Build.VERSION.RELEASE,
            deviceId = deviceID
        )

        val extrasFile = File(
            supportMailExtrasFactory.context.getExternalFilesDir(
                Environment.DIRECTORY_DOCUMENTS
            ),
            "attachment.json"
        )
        // FileOutputStream replaces any earlier attachment.json, and use closes the stream even
        // when encoding throws.
        FileOutputStream(extrasFile).use {
            supportMailExtrasFactory.json.encodeToStream(extras, it)
        }

        return extrasFile
    }
}
