#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class paths and has
# Debian's aapt make R (for the app and each library package) and the resource APK for Robolectric.
set -euo pipefail
t=target
rm -rf "$t/aars/x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"

explode() { # $1 = aar, $2 = class folder
    local d="$t/aars/x/$(basename "$1" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$OLDPWD/$1")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
    done
    rm -rf "$2/META-INF"
}

res=() pkgs=()
for a in "$t"/aars/main/*.aar; do
    explode "$a" "$t/classes"
    d="$t/aars/x/$(basename "$a" .aar)"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for a in "$t"/aars/test/*.aar; do
    [ -f "$t/aars/main/$(basename "$a")" ] || explode "$a" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
