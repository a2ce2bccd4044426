package firebase.sessions

/**
 * App builds one at the end of onCreate and keeps it for the life of the process. Nothing reads
 * it back, so only the constructor is here.
 */
class ItemStore(val owner: Any?)
