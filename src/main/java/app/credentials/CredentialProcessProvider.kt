/*
 * Runs the configured credential command, checks its exit status, and parses its standard output
 * as a JSON object into credentials. The flow is strictly sequential: execute the command, fail on
 * any execution error or nonzero exit, build a six-field descriptor, stream the JSON fields into
 * local variables, then validate them. AccessKeyId, SecretAccessKey, SessionToken and Version must
 * be present, while Expiration and AccountId are optional. Only Version 1 yields credentials, and
 * every failure surfaces as a CredentialsProviderException or ClientException.
 */
package app.credentials

import app.auth.AuthCredentials
import app.auth.CredentialsProvider
import app.auth.CredentialsProviderException
import app.calendar.draw.ContextLogging
import app.calendar.draw.DayCellRenderer
import app.calendar.draw.IntOffsetFactory
import app.context.Attributes
import app.di2.SharedHelpers
import app.errors.ClientException
import app.platform.PlatformProvider
import app.serde.DeserializationException
import app.serde.FieldDescriptor
import app.serde.ObjectDescriptor
import app.serde.SerialKind
import app.serde.json.JsonDeserializer
import app.serde.json.JsonFieldName
import app.support2.CommonUtils
import app.util.ExpirationTime
import kotlin.coroutines.coroutineContext

class CredentialProcessProvider(
    private val credentialProcess: String,
) : CredentialsProvider {

    private val platformProvider: PlatformProvider = PlatformProvider.defaultProvider
    /**
     * 1024 * 64 = 65536 bytes, the output cap passed to executeCommand.
     */
    private val maxOutputBytes: Long = 1024 * 64
    /**
     * 60000 ms, or 60 seconds, passed to executeCommand as the timeout.
     */
    private val timeoutMillis: Long = 60000
override suspend fun resolve(cancellationToken: Attributes): AuthCredentials {
    val logger = ContextLogging.logger(
        coroutineContext,
        requireNotNull(CredentialProcessProvider::class.simpleName) {
            "logger<T> cannot be used on an anonymous object"
        }
    )

    // Any exception from executeCommand is rethrown as CredentialsProviderException with the
    // original as cause, so callers see one exception type for execution failures.
    val (status, output) = try {
        //runprocess
        IntOffsetFactory.executeCommand(
            credentialProcess,
            platformProvider,
            maxOutputBytes,
            timeoutMillis
        )
    } catch (ex: Exception) {
        throw CredentialsProviderException("Failed to execute command", ex)
    }

    // Only exit code 0 goes on to parsing. Any other status is logged together with the full
    // output and then thrown.
    if (status != 0) {
        //log the nonzero exit code and the command output
        logger.log(null) {
            "Command completed with nonzero exit code $status: $output"
        }
        throw CredentialsProviderException("Command completed with nonzero exit code $status: $output", null)
    }
    val outputByteArray = output.toByteArray()
    val reader = JsonDeserializer(outputByteArray)
    val descriptor = SerialKind.STRING
    val accessKeyIdField = FieldDescriptor(descriptor, JsonFieldName("AccessKeyId"))
    val secretAccessKeyField = FieldDescriptor(descriptor, JsonFieldName("SecretAccessKey"))
    val sessionTokenField = FieldDescriptor(descriptor, JsonFieldName("SessionToken"))
    val expirationField = FieldDescriptor(SerialKind.TIMESTAMP, JsonFieldName("Expiration"))
    val versionField = FieldDescriptor(descriptor, JsonFieldName("Version"))
    val accountIdField = FieldDescriptor(descriptor, JsonFieldName("AccountId"))
    // Builds the field list from the first four descriptors, then appends Version and AccountId,
    // so the object descriptor holds six fields.
    val fields = SharedHelpers.combineFour(
        4,
        accessKeyIdField,
        secretAccessKeyField,
        sessionTokenField,
        expirationField
    )
    fields.add(versionField)
    fields.add(accountIdField)
    val desc = ObjectDescriptor(fields)
    try {
        var accessKeyId: String? = null
        var secretAccessKey: String? = null
        var sessionToken: String? = null
        var expiration: ExpirationTime? = null
        var version_: Int? = null
        var accountId: String? = null
        val deser = reader.deserializeStruct(desc)
        // Reads fields until nextFieldIndex returns null. Unrecognised keys are skipped, and a key
        // that repeats overwrites its earlier value.
        while (true) {
            when(val field = deser.nextFieldIndex()) {
                null -> {
                    break
                }
                accessKeyIdField.index -> {
                    accessKeyId = deser.readString()
                }
                secretAccessKeyField.index -> {
                    secretAccessKey = deser.readString()
                }
                sessionTokenField.index -> {
                    sessionToken = deser.readString()
                }
                expirationField.index -> {
                    // Expiration is read as a string and parsed by ExpirationTime.parse instead of
                    // being read as a native timestamp.
                    expiration = ExpirationTime.parse(deser.readString())
                }
                versionField.index -> {
                    version_ = deser.readInt()
                }
                accountIdField.index -> {
                    accountId = deser.readString()
                }
                else -> {
                    deser.skipValue()
                }
            }
        }
        // Each required field that is still null after the loop throws ClientException with kind
        // 2, naming the field through CommonUtils.getTraitName.
        val accessKeyIdOrErr = accessKeyId ?: throw ClientException(
            "missing field `${CommonUtils.getTraitName(accessKeyIdField)}`",
            2
        )
        val secretAccessKeyOrErr = secretAccessKey ?: throw ClientException(
            "missing field `${CommonUtils.getTraitName(secretAccessKeyField)}`",
            2
        )
        val sessionTokenOrErr = sessionToken ?: throw ClientException(
            "missing field `${CommonUtils.getTraitName(sessionTokenField)}`",
            2
        )
        val versionOrErr = version_ ?: throw ClientException(
            "missing field `${CommonUtils.getTraitName(versionField)}`",
            2
        )
        // Only Version 1 is accepted; for example, Version 2 throws "version 2 is not supported".
        // A missing Expiration becomes ExpirationTime.noExpiration, and AccountId is passed on
        // even when null.
        when (versionOrErr) {
            1 -> return DayCellRenderer.createAwsCredentials(
                accessKeyIdOrErr,
                secretAccessKeyOrErr,
                sessionTokenOrErr,
                expiration ?: ExpirationTime.noExpiration,
                "Process",
                accountId
            )
            else -> throw ClientException("version $versionOrErr is not supported", 2)
        }
    } catch (ex: DeserializationException) {
        // This catch covers only DeserializationException, so the ClientExceptions thrown above
        // pass through unchanged.
        throw ClientException(2, "invalid JSON credentials response", ex)
    }
}

}
