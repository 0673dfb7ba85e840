// Stand-in for the photo editor's goodies list (a plain replacement for the static file the app reads): the
// sticker and frame rows of data/goodies.json, each picture named there given the URL this server serves it at
// (img/{picture}.png), on the host the request came to.
package standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import standin.StandInServer.Call
import standin.StandInServer.json
import standin.StandInServer.read

object Goodies {

    internal fun list(c: Call) = json(read("goodies.json").apply { withUrls(this, "http://${c.header("Host")}/img/") })

    /** Every object that names a picture gets its url. */
    private fun withUrls(element: JsonElement, base: String) {
        when {
            element.isJsonArray -> element.asJsonArray.forEach { withUrls(it, base) }
            element.isJsonObject -> (element as JsonObject).run {
                remove("picture")?.let { addProperty("url", base + it.asString + ".png") }
                entrySet().forEach { withUrls(it.value, base) }
            }
        }
    }
}
