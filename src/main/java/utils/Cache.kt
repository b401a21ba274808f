package utils

/** A cache set on AndroidUtils. */
class Cache
