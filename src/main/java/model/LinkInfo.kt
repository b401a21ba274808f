package model

import android.net.Uri

/** A link as the SDK reports it. */
data class LinkInfo(val id: String, val value: String, val uri: Uri?, val extraUri: Uri?)
