/*
 * The request body and reply for the update check; every reply field may be null.
 */
package com.update.bean

class VersionRequest {
    var appSource = ""
    var channelName = ""
    var configKey = ""
}

class VersionInfo(val versionId: String?, val versionBody: String?, val downloadUrl: String?, val mustUpdate: Boolean?)
