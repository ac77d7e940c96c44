#!/usr/bin/env bash
# Android step of the Maven build (see pom.xml). Maven fetches the AARs but puts none on a class
# path, and links no resources; this script:
# 1. unpacks each AAR and puts its classes.jar and libs/*.jar into the output directory, which is
#    on the compile and test class paths;
# 2. links src/main/res with the res/ of every AAR against Android's framework-res.apk with
#    Debian's aapt, writing R.java for the app and for each AAR's package, and the resource package
#    that Robolectric loads, with Robolectric's test_config.properties.
# Arguments: <dir of .aar files> <target dir> <framework-res.apk>
set -euo pipefail
aar_files=$1 target=$2 framework=$3
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars gen=$target/generated-sources/r classes=$target/classes
mkdir -p "$aars" "$gen" "$classes" "$target/test-config/com/android/tools"
res_args=(-S "$root/src/main/res")
packages=()
for aar in "$aar_files"/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    # aapt 1 reads ids declared as <item type="id">, not as the newer <id> tag.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorvivik.thermostat
PROPS
