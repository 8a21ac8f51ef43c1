#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that copy-dependencies left in
# target/aars, puts their classes on the class path, runs Debian's aapt over the app's resources
# and the AARs' resources, and writes the config that tells Robolectric where they are.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
for aar in $(find "$target/aars" -name '*.aar' | sort); do
  dir=${aar%.aar}.d
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
      "$target/aars/test/"*) out="$target/test-classes" ;;
      *) out="$target/classes" ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
  fi
  case "$aar" in
    "$target/aars/test/"*) ;;
    *) [ -d "$dir/res" ] && res_args+=(-S "$dir/res") ;;
  esac
done

aapt package -f -m --auto-add-overlay \
  --extra-packages in.srain.cube.views.ptr:android.support.compat \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.jalriro.camtalk
EOF
