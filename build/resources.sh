#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-dl, puts their classes on the
# class path (target/classes; androidx.test monitor into target/robolectric, for tests only), runs
# Debian's aapt over the app's and the AARs' resources (R for each package, target/resources.ap_)
# and writes Robolectric's test_config.properties.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/robolectric/com/android/tools $T/generated-sources/r
args=() packages=()
for f in $T/aar-dl/*.aar; do
    n=$(basename "$f" .aar)
    d=$T/aar/$n
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
        rm -rf "$d"; mkdir -p "$d"; unzip -oq "$f" -d "$d"
        out=$T/classes
        case $n in monitor-*) out=$T/robolectric ;; esac
        [ -f "$d/classes.jar" ] && unzip -oq "$d/classes.jar" -d "$out" -x 'META-INF/*'
    fi
    case $n in monitor-*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        args+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    "${assets[@]}" --extra-packages "$extra" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.velvolor.possummary
PROPS
