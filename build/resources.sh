#!/usr/bin/env bash
# Runs at generate-sources: unpacks each AAR (classes into target/classes, res for aapt), lets Debian's aapt
# make com.alpha.stream.R and the libraries' R with constant ids plus the resource apk, and writes the
# test_config.properties through which Robolectric loads them.
set -euo pipefail
top=$(pwd); t=$top/target
rm -rf "$t/aar" "$t/generated-sources/r"; mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-config/com/android/tools" "$t/assets"
res=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aflag=(); [ -d src/main/assets ] && aflag=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${aflag[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra"
assets=$t/assets; [ -d src/main/assets ] && assets=$top/src/main/assets
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.alpha.stream
PROPS
