#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Needs: bash, unzip, tar, java 17, aapt (Debian package `aapt`)
# and /usr/share/android-framework-res/framework-res.apk (Debian package `android-framework-res`, API 29).
#   $1 basedir  $2 build dir (target)  $3 framework-res.apk  $4 app package
# Input: target/aar/aars.txt written by dependency:build-classpath (includeTypes=aar), ':'-separated,
#        in Maven resolution order (direct deps first).
# Output:
#   target/aar/<artifact-version>/      unpacked AARs (kept between builds; stamp .unpacked)
#   target/classes/                      classes.jar + libs/*.jar of every AAR (so javac, kotlinc and surefire see them)
#   target/pins/values/{public,ids}.xml  the resource ids the code was built with (Pins.java)
#   target/generated-sources/aapt/       R.java for the app (aapt) and for every AAR package (RGen.java)
#   target/resources.ap_                 linked resources (resources.arsc + compiled xml) for Robolectric
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
#   target/src-main/                     src/main/java minus build/source-excludes.txt (the compile source root)
set -euo pipefail
BASE=$1; T=$2; FW=$3; PKG=$4
AARDIR=$T/aar; CLASSES=$T/classes; GEN=$T/generated-sources/aapt; SRC=$T/src-main
t0=$(date +%s%N)
# classes of files now kept out must not linger from an earlier build: start from the AAR classes alone
rm -rf "$CLASSES" "$T/kotlin-classes"
mkdir -p "$AARDIR" "$CLASSES" "$T/test-classes/com/android/tools"

# --- 1. sources minus the exclusion list ------------------------------------------------------
rm -rf "$SRC"; mkdir -p "$SRC"
EXCL=$(mktemp)
[ -f "$BASE/build/source-excludes.txt" ] && sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/build/source-excludes.txt" > "$EXCL"
# patterns are paths relative to src/main/java (globs allowed), anchored at the root of the tree
(cd "$BASE/src/main/java" && tar cf - --anchored --exclude-from="$EXCL" .) | (cd "$SRC" && tar xf -)
nex=$(wc -l < "$EXCL"); rm -f "$EXCL"

# --- 2. AARs ------------------------------------------------------------------------------------
IFS=':' read -r -a aars < <(tr -d '\n' < "$AARDIR/aars.txt"; echo)
resargs=(-S "$BASE/src/main/res")
pkgs=(); fresh=(); stamps=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$AARDIR/$(basename "$aar" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    fresh+=("$d/res"); stamps+=("$d/.unpacked")
  fi
  # support-library names in a few AARs (SmartRefreshLayout 2.1.0, Tencent map) -> AndroidX, once per unpack
  if [ ! -f "$d/.jetified" ]; then
    if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac 'android/support/' || true)" != 0 ]; then
      java "$BASE/build/Jetify.java" "$d/classes.jar"
    fi
    touch "$d/.jetified"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # rc 11 = an -x pattern matched nothing: fine
    unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$CLASSES" 2>/dev/null || [ $? = 11 ]
  done
  haveres=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); haveres=1; fi
  if [ $haveres = 1 ] || [ -s "$d/R.txt" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p=$d/R.txt")
  fi
done
# aapt2-only syntax in AAR res -> aapt 1 syntax (once per fresh unpack; idempotent)
if [ ${#fresh[@]} -gt 0 ]; then
  java "$BASE/build/AaptCompat.java" "${fresh[@]}"
  touch "${stamps[@]}"
fi
# the ids the code was built with (committed R$*.java, kept out of the compile) -> public.xml/ids.xml pins
# for every listed name that has a resource in the app's or an AAR's res/
PINS=$T/pins; rm -rf "$PINS"; mkdir -p "$PINS/values"
libres=(); for ((i=1; i<${#resargs[@]}; i+=2)); do libres+=("${resargs[$i]}"); done
java "$BASE/build/Pins.java" "$BASE/src/main/java" "$PINS/values" "${libres[@]}"
resargs=(-S "$PINS" "${resargs[@]}")
includes=(-I "$FW")

# --- 3. aapt (v1) -------------------------------------------------------------------------------
rm -rf "$GEN"; mkdir -p "$GEN"
# assets go into the resource apk too: Robolectric's binary resource mode reads them from there
ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$T/assets; mkdir -p "$ASSETS"; }
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" "${resargs[@]}" -A "$ASSETS" \
  "${includes[@]}" -J "$GEN" -F "$T/resources.ap_" --output-text-symbols "$AARDIR" 2> >(grep -vE 'ResourceType W .*(entry count inconsistent|is beyond type entryCount|is larger than entry count)|^warning: Package not found for resource #0101' >&2)

# library R classes (package.R for each AAR with resources) from each AAR's R.txt + the app's final R.txt
java "$BASE/build/RGen.java" "$AARDIR/R.txt" "$GEN" "${pkgs[@]}"

# --- 4. Robolectric binary-resources config -----------------------------------------------------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=$PKG
EOF
echo "android-prepare: ${#aars[@]} AARs, $((${#resargs[@]}/2)) res dirs, ${#pkgs[@]} library R.txt, $nex source excludes, $(( ($(date +%s%N)-t0)/1000000 )) ms"
