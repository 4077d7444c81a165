#!/usr/bin/env bash
# Puts the Android libraries into the build, as Gradle's Android plugin would: unpacks each AAR that
# Maven copied to target/aar-libs, adds its classes to the class path, compiles the app's and the
# libraries' resources into one resource package with Debian's aapt, and generates R for the app and
# for every library package.  Usage: android-resources.sh PROJECT_DIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1
framework=$2
target=$base/target
unpacked=$target/aar
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

packages=()
resources=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$target"/aar-libs/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$unpacked/$scope/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # unzip exits 11 when a jar has no META-INF to leave out
            [ ! -e "$jar" ] || unzip -qq -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]
        done
        [ "$scope" = main ] || continue
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        if [ -d "$dir/res" ]; then
            # aapt v1 takes ids only as <item type="id" .../>
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
            resources+=(-S "$dir/res")
        fi
    done
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^fmy\.latian\.storysplit$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resources[@]}" \
    -A "$base/src/main/assets" -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
