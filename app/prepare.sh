#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' resources using Debian's aapt: writes R.java for the
# app and, with the same ids, for each library package, and the resource apk that Robolectric loads.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
aar=$top/aars/target/aar
out=$app/target
gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$out/test-classes/com/android/tools"
res=(-S "$top/src/main/res")
pkgs=com.renrovo.divaandroidlib:com.galvimex.services.commons:com.galvimex.services.fotofan:com.jalrelix.valora.widgets
for d in "$aar"/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$top/src/main/AndroidManifest.xml" \
  "${res[@]}" -A "$top/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.galvimex.directv
PROPS
# Source lists for kotlinc and javac: app/sources.txt names the files and folders of src/main/java in the build
# (paths from the project root). Kotlin takes stubs/ as a source folder; javac gets its Java files in the list.
list() { while read -r p; do [ -n "$p" ] && find "$top/$p" -name "$1"; done < "$app/sources.txt"; }
{ list '*.kt'; list '*.java'; } > "$out/sources-kotlin.txt"
{ list '*.java'; find "$top/stubs" -name '*.java'; } > "$out/sources-java.txt"
