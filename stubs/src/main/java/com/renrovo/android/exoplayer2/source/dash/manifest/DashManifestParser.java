// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import com.renrovo.android.exoplayer2.C;

import com.renrovo.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads only whether the MPD is dynamic (live) and its mediaPresentationDuration (PT..H..M..S); periods and
 * representations are not modelled.
 */
public class DashManifestParser implements ParsingLoadable.Parser<DashManifest> {
    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        Matcher d = Pattern.compile("mediaPresentationDuration=\"PT(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?\"").matcher(text);
        long durationMs = !d.find() ? C.TIME_UNSET : (long) (1000 * (3600 * num(d.group(1)) + 60 * num(d.group(2)) + num(d.group(3))));
        return new DashManifest(text.contains("type=\"dynamic\""), durationMs);
    }

    private static double num(String group) {
        return group == null ? 0 : Double.parseDouble(group);
    }
}
