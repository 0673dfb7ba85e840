#!/usr/bin/env bash
# Unpacks every AAR copied to target/aar-files: classes go into one jar (target/aars.jar) for the
# app's class path, res/ and the manifest stay in target/aar/<name>/ for aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar classes aars.jar && mkdir -p aar classes
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar)
  unzip -q -o "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "aar/$name" 2>/dev/null || true
  for j in aar/$name/classes.jar aar/$name/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' -d classes 2>/dev/null || true
  done
done
# The support library (for material-calendarview) redefines androidx core's resources, some in older formats: its
# classes and manifest (so its R, with androidx core's ids) stay, its resources go.
rm -rf aar/support-*/res
# android:lStar (API 31) is not in the API 29 framework-res that Debian's aapt links against: a local attr
# named android_lStar keeps the styleable index ColorStateListItem_android_lStar that androidx.core reads.
grep -rl 'android:lStar' aar/*/res 2>/dev/null | xargs -r sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|'
# Resources for API 30+ name framework resources that the API 29 framework-res lacks.
find aar -type d -regex '.*/res/[a-z-]*-v3[0-9]' -prune -exec rm -rf {} +
# aapt1 knows neither <id> tags nor a format on an android: attribute.
sed -i -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' aar/*/res/values/values.xml
sed -i 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|' aar/*/res/values/values.xml
# aapt1 needs @+id where a layout names an id before declaring it.
find aar -path '*/res/layout*' -name '*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
# flexible-adapter 5.1.0, the only version served, is compiled for Java 21 but uses nothing Java 17 lacks:
# mark its classes as Java 17 ones so that javac and the JVM here take them.
python3 - <<'PY'
import pathlib
for f in pathlib.Path('classes/eu/davidea').rglob('*.class'):
    b = bytearray(f.read_bytes())
    if b[6:8] == b'\x00\x41':
        b[6:8] = b'\x00\x3d'
        f.write_bytes(b)
PY
(cd classes && zip -q -r ../aars.jar .)
