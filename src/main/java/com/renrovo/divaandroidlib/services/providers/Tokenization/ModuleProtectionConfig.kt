package com.renrovo.divaandroidlib.services.providers.Tokenization

import java.net.URI

/**
 * How the protected stream URLs are signed: the token's ACL covers the folder of the stream
 * (its manifest and every segment below it), URL-encoded before signing.
 */
class ModuleProtectionConfig {

    class AclField(val escapeValue: Boolean, val value: String)

    class AclFieldFiller {
        fun getAclField(url: String): AclField {
            val path = try { URI(url).rawPath } catch (e: Exception) { null } ?: "/"
            val folder = path.substring(0, path.lastIndexOf('/') + 1).ifEmpty { "/" }
            return AclField(true, "$folder*")
        }
    }

    val aclFieldFiller = AclFieldFiller()
}
