#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes go to target/classes) and compiles the app's
# resources with those of the unpacked AARs: one R class per package (the app,
# the promotion library and each AAR), the resource APK, and the config Robolectric reads.
set -euo pipefail
out=$(realpath "${1:-target}")
top=$(pwd)
mkdir -p "$out/aars" "$out/generated-sources/r" "$out/classes/com/android/tools"
for file in "$out"/aar-files/*.aar; do
    aar="$out/aars/$(basename "$file" .aar)"
    [ -d "$aar" ] && continue
    unzip -q -o "$file" -d "$aar"
    # aapt reads ids declared as <item type="id">, not the shorter <id> of newer tools.
    [ -d "$aar/res" ] && find "$aar/res" -name '*.xml' -path '*/values*' \
        -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true
    done
done
res=(-S src/main/res)
packages=com.lw.internalmarkiting
for aar in "$out"/aars/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    packages+=":$package"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay -m -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.belnotor.face.oldfacemaker.faceapp
PROPS
