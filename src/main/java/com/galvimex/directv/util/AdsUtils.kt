/*
 * Holds the ad placement ids, targeting keys and HTML/JavaScript snippets that put ads into web
 * pages. The snippets come in script-and-container pairs for two ad systems: each script defines a
 * slot bound to a fixed element id, and its container holds that element and asks for the ad to be
 * shown. The script must appear in the page before its container, because the container pushes
 * onto the command queue that the script creates. get300x250AdType picks the phone or tablet
 * variant of the 300 by 250 banner.
 */
package com.galvimex.directv.util

import android.content.Context
import com.galvimex.directv.base.BaseActivity
import java.util.Locale

object AdsUtils {

    /**
     * Targeting key sent with the ad request; the position constants below are its values, and the
     * web script always sends the middle value.
     */
    const val TARGET_POSITION = "posicion"

    const val TARGET_POSITION_MIDDLE = "middle"

    const val TARGET_POSITION_BOTTOM = "bottom"

    const val TARGET_POSITION_TOP = "top"

    private const val AD_WIDTH = 300

    private const val AD_HEIGHT = 250

    /**
     * Filled with AD_WIDTH and AD_HEIGHT to give "[300, 250]", the slot size array in the web
     * script.
     */
    private const val AD_SIZE = "[%s, %s]"

    private const val AD_CONTAINER_NAME = "banner1"

    /**
     * Both placeholders take the slot size in pixels; the element id must match the one the script
     * binds its slot to.
     */
    private const val DFP_CONTAINER = "<div id=\"$AD_CONTAINER_NAME\" style=\"width:%spx; height:%spx; margin: 0 auto;\">\n" +
        "      <script type=\"text/javascript\">\n" +
        "        googletag.cmd.push(function() { googletag.display('$AD_CONTAINER_NAME');\n" +
        "          googletag.pubads().refresh();\n" +
        "        });\n" +
        "      </script>\n" +
        "    </div>"

    /**
     * Initial load is disabled, so no ad is requested until the container's refresh call runs, and
     * an empty render hides the container element.
     */
    private const val DFP_SCRIPT =
        "    <script>googletag = window.googletag || {cmd: []};</script>\n" +
            "<script async src=\"//www.googletagservices.com/tag/js/gpt.js\"></script>\n" +
            "<script>\n" +
            "   var adSlot1;" +
            "   googletag.cmd.push(function() {\n" +
            "       adSlot1 = googletag.defineSlot('%s', %s, '$AD_CONTAINER_NAME')" +
            "           .addService(googletag.pubads());\n" +
            "       googletag.pubads().disableInitialLoad();\n" +
            "       googletag.pubads().setTargeting('$TARGET_POSITION', '$TARGET_POSITION_MIDDLE');\n" +
            "       googletag.enableServices();\n" +
            "       var $AD_CONTAINER_NAME = document.getElementById('$AD_CONTAINER_NAME');\n" +
            "       googletag.pubads().addEventListener('slotRenderEnded', function(event) {console.log('Slot has been rendered, check if ad empty -' + event.isEmpty);if(event.isEmpty){$AD_CONTAINER_NAME.style.display = \"none\";}" +
            "       });" +
            "   });\n" +
            "</script>\n"

    /**
     * Gives a 300 by 250 pixel div, for example "width:300px; height:250px".
     */
    fun getDPFContainer() = String.format(Locale.getDefault(), DFP_CONTAINER, AD_WIDTH, AD_HEIGHT)

    /**
     * The tag becomes the ad unit path and the size array is "[300, 250]", as in defineSlot('tag',
     * [300, 250], 'banner1').
     */
    fun getDFPScript(tag: String): String {
        return String.format(Locale.getDefault(), DFP_SCRIPT, tag, String.format(Locale.getDefault(), AD_SIZE, AD_WIDTH, AD_HEIGHT))
    }

    /**
     * These ids are passed as placement or tag ids to the banner SDK and to getAppNexusScript.
     */
    const val PLACEMENT_320_50 = "14996869"

    const val PLACEMENT_300_250 = "14996870"

    const val PLACEMENT_320_100 = "14996867"

    const val PLACEMENT_TABLET_300_250 = "14996873"

    const val PLACEMENT_TABLET_1024_90 = "14996874"

    const val PLACEMENT_INTERSTITIAL = "14996795"

    /**
     * The placement goes in unquoted as the tag id, so it must be numeric text like the PLACEMENT
     * constants; width and height form the sizes array.
     */
    fun getAppNexusScript(placement: String, width: Int, height: Int): String {
        return "<script type=\"text/javascript\">\n" +
            "    //create empty apntag object if it doesn't exist\n" +
            "    var apntag = apntag || {};\n" +
            "    //create a queue on the apntag object\n" +
            "    apntag.anq = apntag.anq || [];\n" +
            "\n" +
            "    //load ast.js - async\n" +
            "    (function() {\n" +
            "      var d = document, e = d.createElement('script'), p = d.getElementsByTagName('head')[0];\n" +
            "      e.type = 'text/javascript';  e.async = true;\n" +
            "      e.src = '//acdn.adnxs.com/ast/ast.js';\n" +
            "      p.insertBefore(e, p.firstChild);\n" +
            "    })();\n" +
            "\n" +
            "    //push commands to loading queue, to allow for async loading\n" +
            "    apntag.anq.push(function() {\n" +
            "      //set global page options\n" +
            "      apntag.defineTag({\n" +
            "        tagId: $placement,\n" +
            "        sizes: [$width,$height],\n" +
            "        targetId: 'apn_ad_slot'\n" +
            "      });\n" +
            "\n" +
            "      //start loading tags\n" +
            "      apntag.loadTags();\n" +
            "    });\n" +
            "  </script>"
    }

    /**
     * Its element id must match the targetId in getAppNexusScript, or showTag has nothing to fill.
     */
    fun getAppNexusContainer(): String {
        return "<div id=\"apn_ad_slot\">\n" +
            "  <script type=\"text/javascript\">\n" +
            "    apntag.anq.push(function() {\n" +
            "      //signal to script that this DOM element has been loaded and is ready to be populated with an ad\n" +
            "      apntag.showTag('apn_ad_slot');\n" +
            "    });\n" +
            "  </script>\n" +
            "</div>"
    }

    fun getTestDevice(): String {
        return "4BDAA2F142E6611A66984C9D28904350"
    }

    /**
     * Only the device type matters; both branches give a 300 by 250 size and differ only in
     * placement.
     */
    fun get300x250AdType(context: Context): AdType {
        return when {
            BaseActivity.isTablet(context) -> {
                AdType.AD_TABLET_300_250
            }
            else -> {
                AdType.AD_300_250
            }
        }
    }
}
