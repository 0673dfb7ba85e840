/*
 * Builds a signed token for a URL by first getting the client IP and then the current time, each
 * from an optional HTTP service, and passing both into a token generator along with the secret and
 * window. perform chains the two fetches, so the time request only starts after the IP callback
 * has fired. The two in-flight calls are kept in fields so that cancel can stop them. A failed
 * fetch falls back to an empty IP or to the local clock, and a failed generation returns the URL
 * unchanged.
 */
package com.renrovo.divaandroidlib.services.providers

import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.TokenizationService
import com.renrovo.divaandroidlib.services.providers.Tokenization.ModuleProtectionConfig
import com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v2.D3AkamaiTokenConfig
import com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v2.D3AkamaiTokenGenerator
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.web.Http
import java.io.IOException
import java.io.StringReader
import java.util.Date
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import okhttp3.Call
import okhttp3.Response
import org.xml.sax.InputSource
import org.xml.sax.SAXException

class TokenizationProvider: TokenizationService {

    interface Callback<A>{
        operator fun invoke(a: A)
    }

    var fetchIpCall: Call? = null
    var fetchTimeCall: Call? = null

    override fun perform(url: String,
                         ipServiceUrl: String?,
                         timeServiceUrl: String?,
                         sharedSecret: String,
                         queryStringParameter: String,
                         window: Int,
                         callback: (String) -> Unit) {

        fetchIp(ipServiceUrl) { ip ->
            fetchTime(timeServiceUrl) { currentTime ->
                // Start the token validity a third of the window before the current time
                val startTime = currentTime.toInt() - (window / 3)
                callback(generateToken(url, sharedSecret, queryStringParameter, ip, startTime.toLong(), window)
                )
            }
        }
    }

    /**
     * Only drops the references. A request that is still running will still deliver its callback
     * unless cancel ran first, because the canceled check sees null.
     */
    override fun dispose() {
        this.fetchTimeCall = null
        this.fetchIpCall = null
    }

    override fun cancel() {
        fetchIpCall?.cancel()
        fetchTimeCall?.cancel()
    }

    fun fetchIp(serviceUrl: String?, callback: (String) -> Unit) {
        // Without a service URL, the callback gets an empty IP right away, on the caller's thread.
        if (serviceUrl == null){
            callback.invoke("")
            return
        }
        fetchIpCall = Http.get(serviceUrl, fun(err: IOException?, response: Response?, body: String?) {
            // A canceled call returns without invoking the callback, so perform's callback never
            // fires.
            if (fetchIpCall?.isCanceled() == true) return
            // Uses an empty IP when the response is invalid or the body is not an IP address.
            val vv = if (Http.responseValidate(response) && Misc.isIpAddress(body)) body!! else ""
            callback.invoke(vv)
        })
    }

    fun fetchTime(serviceUrl: String?, callback: (Long) -> Unit) {
        if (serviceUrl == null) {
            // The local clock is converted from milliseconds to seconds to match the service's
            // time.
            callback(Date().time / 1000)
            return
        }
        fetchTimeCall = Http.get(serviceUrl, fun(err: IOException?, response: Response?, body: String?) {
            if (fetchTimeCall?.isCanceled() == true) return
            // Any failure here, such as a null body, bad XML or a missing element, falls back to
            // the local clock.
            try {
                callback(akamaiParseTime(body!!))
            }
            catch (ex: Exception) {
                callback(Date().time / 1000)
            }
        })
    }

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun akamaiParseTime(text: String): Long {
        val istream = InputSource(StringReader(text))
        val factory = DocumentBuilderFactory.newInstance()
        // These settings turn off external entities and external DTD loading, so parsing the
        // service response does not fetch outside content.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        factory.isXIncludeAware = false
        factory.isExpandEntityReferences = false
        val doc = factory.newDocumentBuilder().parse(istream)
        // Takes the text of the first utc element as a whole number. If the element is missing,
        // item returns null and this throws, and fetchTime catches the exception.
        val n = doc.getElementsByTagName("utc").item(0)
        return n.textContent.toLong()
    }
    fun generateToken(url: String, sharedSecret: String, queryStringParameter: String, ip: String, currentTime: Long, window: Int): String {
        val config = D3AkamaiTokenConfig()
        // This runs outside the try, so any exception thrown here is not caught by this method.
        val aclField = ModuleProtectionConfig().aclFieldFiller.getAclField(url)
        try {
            config.setIP(ip)
            config.startTime = currentTime
            config.window = window
            config.key = sharedSecret
            config.earlyURLEncoding = aclField.escapeValue
            config.acl = aclField.value

            return D3AkamaiTokenGenerator.generateToken(url, queryStringParameter, config)
        } catch (ex: Exception) {
            Logger.debug("failed tokenizing VideoData source '$url', exception: $ex")
            return url
        }
    }

}
