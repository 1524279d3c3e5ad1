#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the class path, their res/ for aapt), then
# links the app's resources with Debian's aapt into R classes and a resource package for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/unpacked"
unpack() { # aar, classes folder
  local aar=$1 out=$T/unpacked/$(basename "$1" .aar)
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"; unzip -q -o "$aar" -d "$out"
    # aapt here refuses the short form <id name="x"/>
    [ -d "$out/res" ] && find "$out/res" -name '*.xml' -path '*values*' \
      -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
    # material-calendarview predates AndroidX: point its classes at the AndroidX names
    case "$out" in *material-calendarview*)
      java -cp "$T/tools/*" build/Jetify.java "$out/classes.jar" "$out/jetified.jar"
      mv "$out/jetified.jar" "$out/classes.jar";;
    esac
    touch "$out/.done"
  fi
  for jar in "$out/classes.jar" "$out"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
}
res=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  unpack "$aar" "$T/classes"
  out=$T/unpacked/$(basename "$aar" .aar)
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && res+=(-S "$out/res")
  pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
done
for aar in "$T"/test-aars/*.aar; do unpack "$aar" "$T/test-classes"; done
python3 build/public-ids.py
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.belrevia.calendar$' | paste -sd:)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/calendar.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$T" && pwd)/calendar.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.belrevia.calendar
PROPS
