#!/usr/bin/env bash
# Runs in generate-sources after maven-dependency-plugin has copied every AAR to target/aars/.
# Does the part of the Android Gradle plugin's work that unit tests need:
#  - unpack each AAR; its classes.jar (+ libs/*.jar) -> target/classes (= compile + test class path)
#  - aapt: R.java for the app and for each library package that some class references,
#    all resources compiled into target/app.ap_
#  - Robolectric's com/android/tools/test_config.properties
set -euo pipefail
cd "$(dirname "$0")/.."
B=$PWD
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "aapt / android-framework-res missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res=(-S "$B/src/main/res") pkgs=() blob=$T/aars/all-classes.bin
: > "$blob"
for a in "$T"/aars/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -q "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$T/classes"
    unzip -p "$j" >> "$blob"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
# R classes only for packages whose R some library class uses (AGP strips R from AARs)
extra=()
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  grep -aqF "${p//.//}/R\$" "$blob" && extra+=("$p")
done
rm -f "$blob"

# App resources first: aapt gives the first -S priority, the rest are overlays.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$T/app.ap_"

A=$B/src/main/assets; [ -d "$A" ] || { A=$T/assets; mkdir -p "$A"; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$A
android_custom_package=com.fentetro.allgroupsjoiner
PROPS
