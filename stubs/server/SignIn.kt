// Stand-in for the sign-in services (the SSO server under sso/, the older token service under login/,
// the app API's logout and its player endpoints that need a login): a plain replacement, not the real
// service. It checks the email and password of the accounts in data/accounts.json, issues a signed
// (HS256) id token with each account's claims, access and refresh tokens, refreshes and revokes them,
// and refuses anything else. Its accounts are not subscribed (businessUnit SOCIAL), as a new user's are.
package standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.StandInServer.Call
import standin.StandInServer.Reply
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignIn {

    /** Lifetime of an access and id token. */
    var tokenSeconds = 3600L

    private const val CLIENT_ID = "directvsports"

    private val key = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")

    /** The accounts by email; tests may change an account's claims. */
    val accounts: Map<String, JsonObject> by lazy {
        StandInServer.read("accounts.json").asJsonArray.associate { it.asJsonObject["email"].asString to it.asJsonObject }
    }

    private val ssoTokens = ConcurrentHashMap<String, String>()
    private val codes = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap<String, Pair<String, Long>>()
    private val refreshTokens = ConcurrentHashMap<String, String>()

    /** The SSO server: authenticate, authorize, access_token, logout, and the sign-in page for social logins. */
    internal fun sso(c: Call): Reply? = when (c.g[1]) {
        "json/realms/root/realms/ssla/authenticate" -> account(c.header("X-OpenAM-Username"), c.header("X-OpenAM-Password"))
            ?.let { json("tokenId" to newSso(it), "successUrl" to "/sso/console", "realm" to "/ssla") }
            ?: error(401, "Authentication Failed")
        "oauth2/realms/root/realms/ssla/authorize" -> {
            val email = ssoTokens[cookie(c)]
            val redirect = c.query["redirect_uri"]
            when {
                c.query["client_id"] != CLIENT_ID || c.query["response_type"] != "code" || redirect.isNullOrEmpty() -> error(400, "invalid_request")
                email == null -> error(401, "no session")
                else -> UUID.randomUUID().toString().let { code ->
                    codes[code] = email
                    // The redirect carries only the code. A state sent to authorize is not passed
                    // back, unlike an OAuth 2.0 server, which returns it with the code. The code
                    // is also joined with '?' even when redirect_uri already has a query.
                    Reply(ByteArray(0), status = 302, headers = mapOf("Location" to "$redirect?code=$code"))
                }
            }
        }
        "oauth2/realms/root/realms/ssla/access_token" -> {
            val email = when (c.form["grant_type"]) {
                "authorization_code" -> c.form["code"]?.let { codes.remove(it) }
                "refresh_token" -> refreshTokens[c.form["refresh_token"]]
                else -> null
            }
            // An authorization_code grant is accepted without comparing its redirect_uri with the
            // one the code was issued for, unlike an OAuth 2.0 server, which refuses a mismatch.
            if (c.form["client_id"] != CLIENT_ID || email == null) error(400, "invalid_grant")
            else tokens(email, c.form["refresh_token"] ?: newRefresh(email))
        }
        "json/realms/root/realms/ssla/sessions" ->
            if (c.query["_action"] == "logout" && ssoTokens.remove(cookie(c)) != null) json("result" to "Successfully logged out")
            else error(401, "Unauthorized")
        "XUI/" -> if (c.method == "POST") {
            account(c.form["email"], c.form["password"])?.let {
                Reply(ByteArray(0), status = 302, headers = mapOf("Set-Cookie" to "ssoToken=${newSso(it)}; Path=/", "Location" to c.query["goto"].orEmpty()))
            } ?: error(401, "Authentication Failed")
        } else {
            Reply(("<html><body><form method=\"post\"><input name=\"email\"><input name=\"password\" type=\"password\">" +
                "<button>${c.query["service"]}</button></form></body></html>").toByteArray(), "text/html; charset=utf-8")
        }
        else -> null
    }

    /** The older token service: the password and refresh grants with the client's Basic credentials, and the account status. */
    internal fun legacy(c: Call): Reply? = when (c.g[1]) {
        "token" -> {
            val login = StandInServer.read("init/config.json").asJsonObject.getAsJsonObject("login")
            val client = Base64.getEncoder().encodeToString("${login["client_key"].asString}:${login["client_secret"].asString}".toByteArray())
            val email = when (c.form["grant_type"]) {
                "password" -> account(c.form["username"], c.form["password"])
                    ?.takeIf { accounts[it]!!.claims["iso2Code"].asString.equals(c.form["country"], true) }
                "refresh_token" -> refreshTokens[c.form["refresh_token"]]
                else -> null
            }
            when {
                c.header("Authorization") != "Basic $client" -> error(401, "invalid_client")
                email == null -> error(400, "invalid_grant")
                else -> tokens(email, c.form["refresh_token"] ?: newRefresh(email))
            }
        }
        "DTVLAAccount/1.2/accountstatus" -> user(c)?.let { email ->
            val account = accounts[email]!!
            StandInServer.json(JsonObject().apply {
                add("AccountDetails", JsonObject().apply {
                    addProperty("accountID", account["accountID"].asInt)
                    addProperty("firstName", account["firstName"].asString)
                    addProperty("lastName", account["lastName"].asString)
                    addProperty("status", if (account.claims["ibsAccountStatus"].asString == "Active") 1 else 0)
                })
            })
        } ?: error(401, "invalid_token")
        else -> null
    }

    /** The app API's logout: revokes the bearer's access token and the refresh token in the body. */
    internal fun logout(c: Call): Reply {
        val email = user(c) ?: return error(401, "invalid_token")
        val refresh = JsonParser.parseString(c.body).asJsonObject["refresh_token"]?.asString
        accessTokens.remove(c.header("Authorization")!!.removePrefix("Bearer "))
        if (refreshTokens[refresh] == email) refreshTokens.remove(refresh)
        return StandInServer.json(JsonObject())
    }

    /** A video's player details; events and channels need a subscribed (DTH) user's token. */
    internal fun player(c: Call, videos: List<JsonElement>): Reply? {
        if (c.g[1] != "videos") {
            val email = user(c) ?: return error(401, "invalid_token")
            if (!accounts[email]!!.claims["businessUnit"].asString.contains("DTH")) return error(403, "not subscribed")
        }
        return videos.map { it.asJsonObject }.firstOrNull { (it["ID"] ?: it["id"]).asString == c.g[2] }?.let {
            json("displayTitle" to (it["DisplayHeadLine"] ?: it["description"]).asString,
                "streamUrl" to "http://localhost:${StandInServer.PORT}/media/${c.g[2]}.m3u8",
                "imageUrl" to (it["Image"] ?: it["thumbImageURL"]).asString)
        }
    }

    private val JsonObject.claims: JsonObject get() = getAsJsonObject("claims")

    private fun account(email: String?, password: String?): String? =
        email?.let { accounts[it.lowercase()] }?.takeIf { it["password"].asString == password }?.get("email")?.asString

    private fun cookie(c: Call): String? =
        c.header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("ssoToken=") }?.substringAfter('=')

    /** The email of a valid bearer token. */
    private fun user(c: Call): String? = c.header("Authorization")?.removePrefix("Bearer ")
        ?.let { accessTokens[it] }?.takeIf { it.second > System.currentTimeMillis() }?.first

    private fun newSso(email: String) = UUID.randomUUID().toString().also { ssoTokens[it] = email }

    private fun newRefresh(email: String) = UUID.randomUUID().toString().also { refreshTokens[it] = email }

    private fun tokens(email: String, refresh: String): Reply {
        val access = UUID.randomUUID().toString()
        accessTokens[access] = email to System.currentTimeMillis() + tokenSeconds * 1000
        return StandInServer.json(JsonObject().apply {
            addProperty("access_token", access)
            addProperty("refresh_token", refresh)
            addProperty("id_token", idToken(email))
            addProperty("token_type", "Bearer")
            addProperty("expires_in", tokenSeconds)
            addProperty("scope", "openid profile")
        })
    }

    /** A JWT signed with HS256 holding the account's claims. */
    private fun idToken(email: String): String {
        val now = System.currentTimeMillis() / 1000
        val claims = accounts[email]!!.claims.deepCopy().apply {
            addProperty("sub", email)
            addProperty("aud", CLIENT_ID)
            addProperty("iat", now)
            addProperty("exp", now + tokenSeconds)
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val unsigned = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".toByteArray()) + "." +
            encoder.encodeToString(claims.toString().toByteArray())
        val signature = Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(unsigned.toByteArray())
        return unsigned + "." + encoder.encodeToString(signature)
    }

    private fun json(vararg fields: Pair<String, String>) =
        StandInServer.json(JsonObject().apply { fields.forEach { (name, value) -> addProperty(name, value) } })

    private fun error(status: Int, description: String) =
        StandInServer.json(JsonObject().apply {
            addProperty("error", description)
            addProperty("error_description", description)
        }, status)
}
