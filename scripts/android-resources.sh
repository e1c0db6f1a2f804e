#!/usr/bin/env bash
# Does the Android build steps Maven lacks, run by pom.xml after the AARs are copied into
# target/aar: AAR classes go onto the class path (target/classes, test-only ones into
# target/test-classes); Debian's aapt compiles src/main/res with every AAR's res/ into R classes
# and the resource APK that Robolectric loads (binary mode) through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
GEN=$T/generated-sources/r
RES=$T/aar-res
rm -rf "$GEN" "$RES"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN" "$RES"
pkgs=()
resdirs=()
for a in "$T"/aar/*.aar; do
  name=$(basename "$a" .aar)
  d=$T/aar/$name
  rm -rf "$d"
  unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then
    dest=$T/classes
    [ "$name" = monitor ] && dest=$T/test-classes
    unzip -qo "$d/classes.jar" -d "$dest"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$name"
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    resdirs+=(-S "$RES/$name")
  fi
done
# aapt v1 does not read some aapt2 syntax of the AARs: rewrite it.
find "$RES" -path '*/values*/*.xml' -exec perl -0pi -e '
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
  s/<attr format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g;
  s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
  s/<attr name="android:lStar"\s*\/>//g;' {} +
find "$RES" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" -F "$T/resources.ap_"
# core's classes read the lStar entry that the rewrite above took out of the styleable: it points
# at the app-namespace lStar of the same styleable.
find "$GEN" -name R.java -exec perl -0pi -e '
  s/(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $2;/;' {} +
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dorvoto.packing_system_2021
PROPS
