/*
 * Fills brace-delimited tags in template strings from one shared, case-insensitive map of named
 * values, some fixed strings and some computed each time they are read. The constructor builds the
 * map and reset seeds it with version, platform, device, session and time entries, while addParam,
 * addCSParam, addLambda and loadParamsFromVideoData add, replace or remove entries. resolveString
 * finds each tag, splits off an optional encoding before ":" and a default after ",", looks the
 * name up and replaces the first matching occurrence in the template. Tags of the form
 * counter(n;start;max) instead get a counter that is created on first use and kept in the shared
 * map, so it keeps counting across calls until reset. toMap and fromMap move only the plain string
 * entries in and out.
 */
package com.renrovo.divaandroidlib.services.providers;

import android.content.Context;
import android.content.res.Configuration;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.services.StringResolverService;
import com.renrovo.divaandroidlib.utils.Misc;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringResolverProvider implements StringResolverService {
    /**
     * Text used for a tag that has no "," default when its name is missing, maps to null or fails
     * to resolve.
     */
    private final String defaultValue = "undefined";
    Context context = null;
    public StringResolverProvider(Context context){
        this.context = context;
        // Keys compare without case, so "V.Title" and "v.title" are one entry and a later put
        // replaces the earlier value. The map must exist before reset runs, because reset clears
        // it and then seeds it.
        dataResolver = new TreeMap<String, StringResolverProvider.Resolvable>(String.CASE_INSENSITIVE_ORDER);
        reset();
    }

    /**
     * True when the template holds at least one brace pair, even if no entry has that name.
     */
    public  boolean isKeyPresent(String template) {
       return  getKeys(template).size() > 0;
    }

    /**
     * Works on a copy, so the given values override same-named shared entries for this call only
     * and leave the shared map unchanged. Counters created while resolving still go into the
     * shared map.
     */
    public String resolve(String template, Map<String,String> values) {
        Map<String, Resolvable> dataResolverTemp = new TreeMap<String, StringResolverProvider.Resolvable>(String.CASE_INSENSITIVE_ORDER);
        dataResolverTemp.putAll(dataResolver);
        for (Map.Entry<String,String> entry: values.entrySet()) {
            dataResolverTemp.put(entry.getKey(), new SimpleValue(entry.getValue()));
        }
        String result = resolveString(template, dataResolverTemp);
        dataResolverTemp.clear();
        return result;
    }

    /**
     * Same as the map overload, but with a single override.
     */
    public String resolve(String template, String variable, String value) {
        Map<String, Resolvable> dataResolverTemp = new TreeMap<String, StringResolverProvider.Resolvable>(String.CASE_INSENSITIVE_ORDER);
        dataResolverTemp.putAll(dataResolver);
        dataResolverTemp.put(variable, new SimpleValue(value));
        String result = resolveString(template, dataResolverTemp);
        dataResolverTemp.clear();
        return result;
    }

    public String resolve(String template){
        return resolveString(template, dataResolver);
    }

    private Map<String, Resolvable> dataResolver;

    /**
     * A null or empty key is ignored. A null value is stored, but at resolve time it raises an
     * exception that is caught, so the tag gets its default.
     */
    public  void addParam(String key, String value) {
        if(Commons.Strings.isNullOrEmpty(key)) return;
        dataResolver.put(key, new SimpleValue(value));
    }

    /**
     * Stored under a "Settings." prefix, so a template reads the value as {Settings.key}.
     */
    public  void addCSParam(String key, String value) {
        if (Commons.Strings.isNullOrEmpty(key)) return;
        dataResolver.put("Settings." + key, new SimpleValue(value));
    }

    /**
     * The lambda runs each time its tag is resolved, so the text can differ from one call to the
     * next.
     */
    public  void addLambda(String key, Resolvable value) {
        if(Commons.Strings.isNullOrEmpty(key)) return;
        dataResolver.put(key, value);
    }

    /**
     * A null value removes the key, so a field absent from the new video does not keep the
     * previous video's value.
     */
    private void loadVideoDataSingleParam(String key, String value) {
    if (Commons.Strings.isNullOrEmpty(key)) return;
        if (value == null)
            removeParam(key);
        else
            addParam(key, value);
    }

    public void loadParamsFromVideoData(VideoDataModel data) {
        loadVideoDataSingleParam("v.id", data.getVideoId());
        loadVideoDataSingleParam("v.title", data.getTitle());
        loadVideoDataSingleParam("v.description", data.getVideoDescription());
        loadVideoDataSingleParam("v.lang", data.getLang());
        loadVideoDataSingleParam("v.publicationDate", data.getPublicationDate());
        loadVideoDataSingleParam("v.area", data.getArea());
        loadVideoDataSingleParam("v.kind", data.getKind());
        loadVideoDataSingleParam("v.section", data.getSection());
        loadVideoDataSingleParam("v.tournament", data.getTournament());
        loadVideoDataSingleParam("v.category1", data.getCategory1());
        loadVideoDataSingleParam("v.category2", data.getCategory2());
        loadVideoDataSingleParam("v.category3", data.getCategory3());
        loadVideoDataSingleParam("v.category4", data.getCategory4());
        loadVideoDataSingleParam("v.category5", data.getCategory5());
        loadVideoDataSingleParam("v.category6", data.getCategory6());
        loadVideoDataSingleParam("v.category7", data.getCategory7());
        loadVideoDataSingleParam("v.category8", data.getCategory8());
        loadVideoDataSingleParam("v.category9", data.getCategory9());
        loadVideoDataSingleParam("v.category10", data.getCategory10());
        loadVideoDataSingleParam("v.eventid", data.getEventId());
        loadVideoDataSingleParam("v.assetid", data.getAssetId());
        // The numeric and boolean fields are turned into strings, so these keys are always set
        // rather than removed.
        loadVideoDataSingleParam("v.assetstate", new Integer(data.getAssetState()).toString());
        loadVideoDataSingleParam("v.isMultistream", data.isMultistream());
        loadVideoDataSingleParam("v.timeCodeIn", data.getTimeCodeIn());
        loadVideoDataSingleParam("v.duration", data.getDuration());
        loadVideoDataSingleParam("v.is360", new Boolean(data.is360()).toString());
        loadVideoDataSingleParam("v.mode360", data.getMode360().toString());
        loadVideoDataSingleParam("v.alternateId", data.getAlternateId());
        loadVideoDataSingleParam("v.tags", data.getTags());
        // Custom attributes left from the previous video are cleared first, because the new video
        // may have different keys. They are collected before removal so the map is not changed
        // while its key set is being iterated.
        List<String> toRemove = new ArrayList<>();
        for(String src:dataResolver.keySet()) {
            if(src.startsWith("v.customAttributes."))
                toRemove.add(src);
        }
        for(String rem : toRemove){
            removeParam(rem);
        }
        Map<String,String> customAttributes = data.getCustomAttributes();
        for (String key : customAttributes.keySet()){
            String u = customAttributes.get(key);
            loadVideoDataSingleParam("v.customAttributes."+key, u);

        }
    }

    public  void removeParam(String key) {
        if(Commons.Strings.isNullOrEmpty(key)) return;
        if (!dataResolver.containsKey(key)) return;
        dataResolver.remove(key);
    }

    /**
     * Drops every entry, including added params and counters, before reseeding. Each call also
     * creates a new random session ID.
     */
    public  void reset() {
        dataResolver.clear();
        int major = 4;
        addParam("diva.MajorVersion", Integer.toString(major));
        int minor = 4;
        addParam("diva.MinorVersion", Integer.toString(minor));
        int patch = 0;
        addParam("diva.PatchVersion", Integer.toString(patch));
        addParam("p.platform", "Android");
        addParam("p.device", Misc.deviceType(context));
        addParam("p.density", Misc.deviceDensity(context));
        addParam("Run.SessionID", UUID.randomUUID().toString());
        // Math.random() times 1000000, rounded, gives a whole number from 0 to 1000000 inclusive.
        addLambda("Run.Random", () -> Long.toString(Math.round(Math.random() * 1000000)));
        // Seconds since the epoch; the integer division discards the milliseconds.
        addLambda("Run.Time", () -> Long.toString(System.currentTimeMillis()/1000));
        addLambda("Run.TimeMillis", () -> Long.toString(System.currentTimeMillis()));
        // Checked at resolve time, so the result follows the current screen orientation.
        addLambda("P.currentTemplate", () -> {return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? "mobilePortrait" : "mobileLandscape";});
    }

    public  void dispose() {
        dataResolver.clear();
    }

    /**
     * Returns each match with its braces. The match is non-greedy, so "{a}{b}" gives "{a}" and
     * "{b}". Repeated tags stay in the list, so each occurrence is replaced once, in order.
     */
    private List<String> getKeys(String template) {
        List<String> keys = new ArrayList<String>();
        if (Commons.Strings.isNullOrWhiteSpace(template)) return keys;
        Pattern pattern = Pattern.compile("\\{(.*?)\\}",Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(template);
        while (matcher.find())
        {
            keys.add(matcher.group());
        }

        return keys;
    }

    /**
     * Takes the part after the first ":", then the part before the first ",". For example,
     * "n:v.title,none" gives "v.title". With several colons only the second segment is kept.
     */
    private String getTagName(String tag) {
        if (tag.contains(":")) {
            tag = tag.split(":")[1];
        }
        if (tag.contains(","))
            tag = tag.split(",")[0];
        return tag;
    }

    /**
     * Returns the text before the first ":", or null when there is no colon.
     */
    private String getTagEncoding(String tag) {
        return tag.contains(":") ? tag.split(":")[0] : null;
    }

    /**
     * "name,def" gives "def". "name," gives "" because split drops the trailing empty piece.
     * "name,a,b" gives "a".
     */
    private String getTagDefaultValue(String origTag) {
        if (origTag.contains(",")) {
            String[] split = origTag.split(",");
            return split.length > 1 ? split[1] : "";
        }
        return defaultValue;
    }

    /**
     * Groups 2 and 3 are the start and maximum values; group 1 only keeps tags with different
     * first numbers apart. The whole tag text is the map key, so "counter(1;0;3)" yields 0, 1, 2,
     * 3, 3 on successive resolves.
     */
    private Resolvable getCounter(String tag) {
        Pattern pattern = Pattern.compile("counter\\(([0-9]+);([0-9]|[1-9][0-9]*);([0-9]|[1-9][0-9]*)\\)",Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(tag);
        if(!matcher.find()) return null;
        Resolvable counter = dataResolver.get(tag);
        if(counter == null)
        {
            counter = new Counter(Integer.valueOf(matcher.group(2)), Integer.valueOf(matcher.group(3)));
            dataResolver.put(tag, counter);
        }
        return counter;
    }

    /**
     * A null or blank template is returned as it is.
     */
    private String resolveString(String template, Map<String, Resolvable> dict) {
        if (Commons.Strings.isNullOrWhiteSpace(template)) return template;
        List<String> tags = getKeys(template);
        if (tags.size() == 0) return template;

        for(String tag : tags)
        {
            // Strips the braces, so "{v.id}" becomes "v.id".
            tag = tag.substring(1,tag.length()-1);
            Resolvable counter = getCounter(tag);
            if (counter != null) {
                // Counter output is inserted without URL encoding and never falls back to a
                // default.
                template = replaceInsensitive(template, "{" + tag + "}", counter.resolve());
                continue;
            }
            String tagValue = getTagName(tag);
            String encoding = getTagEncoding(tag);
            String defaultValue = getTagDefaultValue(tag);

            if (dict.containsKey(tagValue) == false) {
                template = replaceInsensitive(template, "{" + tag + "}", defaultValue);
                continue;
            }
            // An entry can hold null, for example through addLambda, and that case also gets the
            // default.
            Resolvable resolvable = dict.get(tagValue);
            if (resolvable == null) {
                template = replaceInsensitive(template, "{" + tag + "}", defaultValue);
                continue;
            }
            try
            {
                String value = resolvable.resolve();
                // the "n" encoding leaves the value as it is, otherwise it is URL-encoded
                if(Commons.Strings.isNullOrEmpty(encoding) || !encoding.toLowerCase().equals("n"))
                    value = URLEncoder.encode(value,"UTF-8").replaceAll("\\+", "%20");

               template = replaceInsensitive(template, "{" + tag + "}",value);
            }
            catch (Exception x) {
            template = replaceInsensitive(template, "{" + tag + "}", defaultValue);

            }
        }
        return template;
    }

    /**
     * Escapes braces and parentheses so that counter tags match as literal text. Matching ignores
     * case and replaces only the first match, and quoteReplacement keeps "$" and "\" in the value
     * literal.
     */
    private String replaceInsensitive(String template, String tag, String value) {
        Pattern pattern = Pattern.compile(tag.replace("{","\\{").replace("}","\\}").replace("(","\\(").replace(")","\\)"),Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(template);
        return matcher.replaceFirst(Matcher.quoteReplacement(value));
    }


    /**
     * Exports only SimpleValue entries, so lambdas and counters are left out. The keys are
     * iterated from a copy, and the returned HashMap no longer looks keys up without regard to
     * case.
     */
    @Override
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> out = new HashMap<>();
        Map<String, Resolvable> tmp = new HashMap<String, Resolvable>();
        tmp.putAll(this.dataResolver);
        Set<String> keys = tmp.keySet();
        for(String key:keys){
            Resolvable value = dataResolver.get(key);
            if(value == null || value instanceof Counter || (value instanceof SimpleValue == false) ) continue;
            out.put(key,value.resolve());
        }
        return out;
    }

    /**
     * Computes an entry's text, once each time its tag is resolved.
     */
    public  interface Resolvable {
        String resolve();
    }

    /**
     * Only String values are imported, as plain params. Other types are skipped, and existing
     * entries stay unless a key overwrites them.
     */
    @Override
    public void fromMap(HashMap<String, Object> in) {
        if(in == null || in.isEmpty()) return;

        Set<String> keys = in.keySet();
        for(String key:keys){
            Object value = in.get(key);
            if(value instanceof String)
                addParam(key, (String)value);
        }
    }

    private  class SimpleValue implements Resolvable {
        String value = "";
        public SimpleValue(String value) {
            this.value =  value;
        }

        @Override
        public String resolve() {
            return value;
        }
    }

    /**
     * Returns the current value and then increments it, stopping once it equals maxValue. For
     * example, Counter(0, 2) yields 0, 1, 2, 2.
     */
    private class Counter implements Resolvable {
        int value;
        int maxValue;

        public  Counter(int value, int maxValue)
        {
            this.value = value;
            this.maxValue = maxValue;
        }

        private int getAndIncr()
        {
            if (value == maxValue)
            {
                return maxValue;
            }
            else
            {
                int val = value;
                value++;
                return val;
            }
        }

        public String resolve ()
        {
            return String.valueOf(getAndIncr());
        }
    }

}
