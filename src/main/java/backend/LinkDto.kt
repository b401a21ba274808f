package backend

/** A link as the backend sends it; either address may be absent. */
class LinkDto(val id: String, val value: String, val uri: String?, val extraUri: String?)
