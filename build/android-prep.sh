#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts the classes of the AARs that Maven copied to target/aar
# on the class paths (compile-scope ones in target/classes, test-only ones in target/test-classes),
# compiles the resources with Debian's aapt into target/app.ap_ and the library R classes, and
# tells Robolectric where the app's manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=target
X=$T/aar/x
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$GEN"
mkdir -p "$X" "$GEN" $T/classes $T/test-classes/com/android/tools
res_args=()
packages=()
for aar in $T/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name
  unzip -qo "$aar" -d "$d"
  out=$T/test-classes
  if [ -f "$T/aar/compile/$name.aar" ]; then out=$T/classes; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ "$out" = $T/classes ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  fi
done

# aapt v1 (API 29 framework) cannot read some newer library resources: patch the copies.
find "$X" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar_stub" format="float"/>#g' \
  -e 's#\s*android:lStar="[^"]*"##g' \
  -e 's#<item name="android:lStar">[^<]*</item>##g' \
  -e 's#\s*android:clipToOutline="[^"]*"##g' \
  -e 's#<item name="android:clipToOutline">[^<]*</item>##g' \
  -e 's#@android:color/system_(accent|neutral)[0-9a-z_]*#\#FF6750A4#g' \
  -e 's#@android:dimen/system_app_widget_background_radius#16dp#g'

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com\.allerex\.wifiaudiostreaming$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -J "$GEN" -F $T/app.ap_

# The hand-written R.java is the app's R; restore the lStar index names that androidx.core reads.
rm -f "$GEN"/com/allerex/wifiaudiostreaming/R.java
find "$GEN" -name R.java -print0 | xargs -0 sed -i 's/_android_lStar_stub\b/_android_lStar/g'

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/app.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.allerex.wifiaudiostreaming
PROPS
