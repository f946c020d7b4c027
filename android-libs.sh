#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar, puts their classes
# on the class path (androidx.test's on the test one only) and runs aapt, which writes R for the
# app and for each library package, and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
    case $(basename "$dir") in
        androidx.test.*) classes=test-classes ;;
        *) classes=classes
           if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
           packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)") ;;
    esac
    mkdir -p "$classes" && (cd "$classes" && jar xf "../$dir/classes.jar")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
