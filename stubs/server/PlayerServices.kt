// Plain stand-in for the player's licence and session services, under diva/ on the stand-in server:
// the entitlement service (diva/entitlement), which checks the request's signature and refuses, as a licence
// server does, a user whose account is not subscribed (none of accounts.json is), signing its answer as the
// player checks it; and the session heartbeat (diva/heartbeat), which lets an account watch in one session at
// a time: a session whose account has begun beating from a newer one since is refused.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

internal object PlayerServices {

    private val data = File(System.getProperty("standin.data") ?: "../stubs/server/data", "diva")

    /** The entitlement section's secret, which requests and answers are signed with. */
    private val secret get() = Regex("name=\"secretTxt\" value=\"(\\w+)\"").find(File(data, "entitlement.xml").readText())!!.groupValues[1]

    private val requestFields = listOf("Type", "User", "VideoId", "VideoSource", "VideoKind", "AssetState", "PlayerType",
        "VideoSourceFormat", "VideoSourceName", "DRMType", "AuthType", "ContentKeyData", "Other", "Challenge")
    private val responseFields = listOf("Response", "ResponseCode", "Message", "Action", "ContentUrl", "HeartBeatTime",
        "ActionParameters", "AuthToken", "LicenseURL")

    /** Each user's sessions, in the order they first beat; the last is the one that may watch. */
    private val sessions = mutableMapOf<String, MutableList<String>>()

    fun route(c: StandInServer.Call): StandInServer.Reply? {
        if (c.method != "POST") return null
        val body = JsonParser.parseString(c.body).asJsonObject
        return when (c.g[1]) {
            "entitlement" -> entitlement(body)
            "heartbeat" -> heartbeat(body)
            else -> null
        }
    }

    private fun hmac(key: String, content: String) = Player.hmac(key.toByteArray(), content).uppercase()

    private fun JsonObject.joined(fields: List<String>) = fields.mapNotNull { get(it)?.asString }.joinToString("")

    /**
     * An entitlement or entitlement-heartbeat request: refused (400) unless signed with the secret and its
     * challenge; then granted (the source asked for) to a subscribed account, refused with 403 and action 2 (a
     * message and an OK button) to any other, the answer signed with the challenge and the secret.
     */
    private fun entitlement(request: JsonObject): StandInServer.Reply {
        val challenge = request["Challenge"]?.asString.orEmpty()
        if (request["Signature"]?.asString != hmac(secret + challenge, request.joined(requestFields)))
            return StandInServer.Reply("bad signature".toByteArray(), "text/plain", 400)
        val user = request["User"].asString
        val account = StandInServer.read("accounts.json").asJsonArray.map { it.asJsonObject["claims"].asJsonObject }
            .firstOrNull { it["customerId"].asString == user }
        val answer = JsonObject()
        if (account != null && "DTH" in account["businessUnit"].asString) {
            answer.addProperty("Response", "OK")
            answer.addProperty("ResponseCode", 200)
            answer.addProperty("ContentUrl", request["VideoSource"].asString)
        } else {
            answer.addProperty("Response", "KO")
            answer.addProperty("ResponseCode", 403)
            answer.addProperty("Message", if (account == null) "unknown user" else "not subscribed")
            answer.addProperty("Action", 2)
        }
        answer.addProperty("Signature", hmac(challenge + secret, answer.joined(responseFields)))
        return StandInServer.json(answer)
    }

    /**
     * A session heartbeat ("Other": vid=..;sid=..): KO for an account's session that a newer one has followed;
     * a viewer with no account (UserId -1) is not limited.
     */
    @Synchronized
    private fun heartbeat(request: JsonObject): StandInServer.Reply {
        val user = request["UserId"]?.asString.orEmpty()
        val sid = request["Other"]?.asString.orEmpty().split(';').associate { it.substringBefore('=') to it.substringAfter('=') }["sid"].orEmpty()
        val list = if (user == "-1") mutableListOf() else sessions.getOrPut(user) { mutableListOf() }
        val answer = JsonObject()
        if (sid in list && sid != list.last()) {
            answer.addProperty("Response", "KO")
            answer.addProperty("Message", "Tu cuenta se está viendo en otro dispositivo")
        } else {
            if (sid !in list) list.add(sid)
            answer.addProperty("Response", "OK")
        }
        return StandInServer.json(answer)
    }
}
