/*
 * Keeps one profile; save is its only writer, and the field is volatile so reads on other threads
 * see the latest save.
 */
package vd

import wc.UserProfile

/**
 * Keeps the last user profile the backend returned.
 */
class ProfileStorage {
    @Volatile
    var profile: UserProfile? = null
        private set

    fun save(profile: UserProfile) {
        this.profile = profile
    }
}
