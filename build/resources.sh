#!/usr/bin/env bash
# Build step that Maven runs before compiling (see pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes where javac and the tests find
# them, compiles the app's and the libraries' resources and assets with Debian's aapt into one
# resource apk, writes the libraries' R classes, and tells Robolectric where the apk and manifest
# are. The app's R.java and androidx/fragment/R.java are committed and compiled as they are;
# res/values/public.xml pins the app's numbers to them.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
WORK=$T/aar-unpacked
rm -rf "$GEN" "$WORK"
mkdir -p "$GEN" "$WORK" "$T/classes" "$T/test-classes/com/android/tools"

# Consumers come first: the first -S given wins where two libraries define the same resource.
ORDER="material appcompat-resources appcompat constraintlayout"
list_aars() {
    for first in $ORDER; do ls "$T"/aars/*."$first"-[0-9]*.aar 2>/dev/null || true; done
    ls "$T"/aars/*.aar
}

RES=()
PACKAGES=()
for aar in $(list_aars | awk '!seen[$0]++'); do
    name=$(basename "$aar" .aar)
    dir=$WORK/$name
    unzip -q -o "$aar" -d "$dir"
    # Robolectric's own AARs (androidx.test) belong on the test classpath only.
    case "$name" in
        androidx.test.*) classes=$T/test-classes ;;
        *) classes=$T/classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes"
    fi
    case "$name" in androidx.test.*) continue ;; esac
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ]; then
        # Syntax that this aapt rejects, rewritten in the unpacked copy.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        RES+=(-S "$dir/res")
    fi
done

# Every package whose R class the libraries' bytecode refers to gets one.
for ref in $(grep -raoh --include='*.class' -E '[a-z][a-z0-9_]*(/[a-z][a-z0-9_]*)+/R\$' "$T/classes" | sort -u); do
    PACKAGES+=("$(echo "${ref%/R\$}" | tr / .)")
done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | grep -v -x -e com.example.pmds_navigation -e androidx.fragment | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$ROOT/src/main/AndroidManifest.xml" \
    -S "$ROOT/src/main/res" "${RES[@]}" \
    -A "$ROOT/src/main/assets" \
    -I "$FRAMEWORK" \
    -J "$GEN" --extra-packages "$EXTRA" \
    -F "$T/resources.ap_"
rm -f "$GEN/com/example/pmds_navigation/R.java" "$GEN/androidx/fragment/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.example.pmds_navigation
EOF
