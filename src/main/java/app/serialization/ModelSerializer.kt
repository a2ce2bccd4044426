package app.serialization

/**
 * The serializer that SessionSyncManager is handed; ModelSerializerImpl implements it.
 */
interface ModelSerializer
