package com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v2

/**
 * Parameters of an Akamai token (v2): client ip (optional), validity start (epoch s) and window
 * (s), the hex shared key, and the ACL the token grants.
 */
class D3AkamaiTokenConfig {
    var ip: String = ""
        private set
    var startTime: Long = 0
    var window: Int = 0
    var key: String = ""
    var earlyURLEncoding: Boolean = false
    var acl: String = ""

    fun setIP(ip: String) {
        this.ip = ip
    }
}
