/*
 * Keeps named colours as nodes in a case-insensitive map, and turns a key into a colour int or
 * colour string through a StringResolverService. Each node can point to a fallback node. When a
 * node's value won't parse, lookups walk that chain and end at a fixed error colour.
 * SettingsCustomColorModel only forwards its calls to one ColorMap, so all state lives in that map
 * and the nodes it holds.
 */
package com.renrovo.divaandroidlib.models.settings;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.services.StringResolverService;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class SettingsCustomColorModel {
    /**
     * The only store for this model, and each public method delegates to it.
     */
    private ColorMap colors = new ColorMap();

    public int getColor (String key, StringResolverService re){
        return colors.getColor(key, re);
    }
    @NotNull
    public String getColorString (String key, StringResolverService re){ return colors.getColorString(key, re); }
    public ColorNode addColor(String key, String color){
        return colors.addNode(key, color);
    }
    public ColorNode addColor(String key, String color, ColorNode fallback){
        return colors.addNode(key, color, fallback);
    }
    public void setColorOrAddNode(String key, String color){
        colors.setColorOrAddNode(key, color);
    }

    /**
     * One colour value plus an optional link to the next node to try. The chain is followed only
     * when this node's own value yields no parsed colour.
     */
    public static class ColorNode {

        /**
         * Returned, or parsed, when no node in the chain yields a colour. getColor parses the same
         * literal, so changing the colour means changing both places.
         */
        static final String ERROR_COLOR = "#FFFF0000";

        private ColorNode fallback;
        private String color;

        ColorNode(String color, ColorNode fallback){
            this.color = color;
            this.fallback = fallback;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Tries the resolved value first and then the raw value. After that it tries each
         * fallback's resolved value in order, and only when the whole chain fails does it use the
         * error colour.
         */
        public int getColor(StringResolverService re){
            String _color = re.resolve(color);
            Integer c = Commons.Colors.parseColor(_color);
            if (c == null){
                c = Commons.Colors.parseColor(color);
                ColorNode cn = this;
                // Once cn passes the last fallback, _color keeps the last tried value and parses
                // to null again, so the loop ends with c still null.
                while(c == null && cn != null){
                    cn = cn.fallback;
                    if (cn != null)
                        _color = re.resolve(cn.color);
                    c = Commons.Colors.parseColor(_color);
                }
                if (c == null)
                    c = Commons.Colors.parseColor("#FFFF0000");
            }
            return c;
        }

        @NotNull
        public String getColorString(StringResolverService re){
            // Same walk as getColor but returns text. If node A's resolved and raw values both
            // fail and fallback B's resolved value parses, B's resolved string is returned, not a
            // colour int.
            String _color = re.resolve(color);
            Integer c = Commons.Colors.parseColor(_color);
            if (c == null){
                c = Commons.Colors.parseColor(color);
                ColorNode cn = this;
                while(c == null && cn != null){
                    cn = cn.fallback;
                    if (cn != null)
                        _color = re.resolve(cn.color);
                     c = Commons.Colors.parseColor(_color);
                }
                // A failed chain gives ERROR_COLOR. When cn is still this, the raw value parsed
                // where the resolved one didn't, so the raw string is returned rather than the
                // unparsed resolved one.
                if (c == null)
                    _color = ERROR_COLOR;
                else if (cn == this)
                    _color = color;

            }
            return _color;
        }
    }

    /**
     * Keys are lowercased on every put and get, so "Primary" and "PRIMARY" name one entry.
     */
    public static class ColorMap {
        private HashMap<String, ColorNode> map = new HashMap<>();

        public ColorNode addNode(String key, String color){
            return addNode(key, color, null);
        }
        public ColorNode addNode(String key, String color, ColorNode fallback){
            ColorNode nd = new ColorNode(color, fallback);
            // A duplicate key replaces the entry with a new node. Nodes that already hold the old
            // node as their fallback keep pointing at the old one.
            map.put(key.toLowerCase(), nd );
            return nd;
        }
        public ColorNode getNode(String key){
            return map.get(key.toLowerCase());
        }
        public int getColor(String key, StringResolverService re){
            ColorNode nd = map.get(key.toLowerCase());
            if (nd != null)
                return nd.getColor(re);
            else
                return Commons.Colors.parseColor(ColorNode.ERROR_COLOR);
        }
        @NotNull
        public String getColorString(String key, StringResolverService re){
            ColorNode nd = map.get(key.toLowerCase());
            if (nd != null) {
                // The returned text has a "0x" or "0X" prefix rewritten to "#", so "0xFF00FF00"
                // comes back as "#FF00FF00".
                return nd.getColorString(re).replace("0x", "#").replace("0X", "#");
            }
            else
                return ColorNode.ERROR_COLOR;
        }

        /**
         * Changes an existing node in place, so fallback links that point to it see the new
         * colour. Only a missing key adds a new node, and that node has no fallback.
         */
        public void setColorOrAddNode(String key, String color){
            ColorNode nd = map.get(key.toLowerCase());
            if (nd == null)
                addNode(key, color);
            else
                nd.setColor(color);
        }
    }
}
