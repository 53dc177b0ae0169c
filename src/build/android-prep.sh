#!/usr/bin/env bash
# Build glue (run by maven-antrun-plugin in generate-sources). Turns the .aar files Maven resolved into
#  - classes in $CLASSES (main AARs) / $TEST_CLASSES (test-only AARs, e.g. androidx.test:monitor)
#  - one merged AndroidManifest.xml, merged assets, R.java for the app + every library package, resources.ap_
set -euo pipefail
: "${OUT:?}" "${CLASSES:?}" "${TEST_CLASSES:?}" "${GEN:?}" "${FRAMEWORK:?}" "${TOOLS_CP:?}"
BASE=$(cd "$(dirname "$0")/../.." && pwd)
APP_MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(grep -o ' package="[^"]*"' "$APP_MANIFEST" | head -1 | cut -d'"' -f2)
t0=$(date +%s%N); lap() { echo "[android-prep] $1 (+$(( ($(date +%s%N) - t0) / 1000000 )) ms)"; }

rm -rf "$OUT/aar" "$OUT/jetified" "$OUT/assets" "$GEN"
mkdir -p "$OUT/aar" "$OUT/jetified" "$OUT/assets" "$GEN" "$CLASSES" "$TEST_CLASSES"
IFS=: read -r -a MAIN < "$OUT/aar-main.txt" || true
IFS=: read -r -a ALL < "$OUT/aar-all.txt" || true
artifact_id() { basename "$(dirname "$(dirname "$1")")"; }   # .../<artifactId>/<version>/<file>.aar

# 1. jetify the AARs named in $JETIFY (android.support -> androidx), one JVM for all of them
jargs=()
for f in "${ALL[@]}"; do
  for j in ${JETIFY:-}; do [ "$(artifact_id "$f")" = "$j" ] && jargs+=("$f" "$OUT/jetified/$(basename "$f")"); done
done
if [ ${#jargs[@]} -gt 0 ]; then java -cp "$TOOLS_CP" "$BASE/src/build/Jetify.java" "${jargs[@]}"; lap "jetified $((${#jargs[@]} / 2)) AARs"; fi

unpack() {  # aar dest-dir classes-dir
  local src=$1; [ -f "$OUT/jetified/$(basename "$1")" ] && src=$OUT/jetified/$(basename "$1")
  mkdir -p "$2"; unzip -qo "$src" -d "$2"
  if [ -f "$2/classes.jar" ]; then unzip -qo "$2/classes.jar" -d "$3"; fi
  for l in "$2"/libs/*.jar; do if [ -f "$l" ]; then unzip -qo "$l" -d "$3"; fi; done
}

# 2. unpack: main AARs in pom order (= resource overlay priority), test-only AARs to test classes
RES=(-S "$BASE/src/main/res"); PKGS=(); LIBMF=(); i=0
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
for f in "${MAIN[@]}"; do
  d=$OUT/aar/$(printf %02d $i)-$(artifact_id "$f"); i=$((i+1))
  unpack "$f" "$d" "$CLASSES"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$OUT/assets/"; fi
  # an R class only for libraries that have symbols (empty R.txt = code never references its R)
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
    PKGS+=("$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  LIBMF+=("$d/AndroidManifest.xml")
done
for f in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $f "*) ;; *) unpack "$f" "$OUT/aar/test-$(artifact_id "$f")" "$TEST_CLASSES";; esac
done
lap "unpacked ${#ALL[@]} AARs"
# stand-ins in stubs/ replace library classes of the same name (e.g. GoogleApiClient): drop the library's
if [ -d "$BASE/stubs" ]; then
  (cd "$BASE/stubs" && find . -name '*.java') | while read -r s; do rm -f "$CLASSES/${s%.java}.class" "$CLASSES/${s%.java}"\$*.class; done
fi

# 3. merge the library manifests into the app's (Robolectric reads components/permissions from it)
java -cp "$TOOLS_CP" com.android.manifmerger.Merger --main "$APP_MANIFEST" \
  --libs "$(IFS=:; echo "${LIBMF[*]}")" --placeholder "applicationId=$APP_PKG" \
  --remove-tools-declarations --log WARNING --out "$OUT/AndroidManifest.xml"
lap "merged ${#LIBMF[@]} library manifests"

# 4. aapt: app res first, library res as overlays; R.java for the app and every library package
EXTRA=$(printf '%s\n' "${PKGS[@]}" com.ralvovel.android.parkingsdk | grep -vx "$APP_PKG" | sort -u | paste -sd:)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" -I "$FRAMEWORK" "${RES[@]}" -A "$OUT/assets" \
  -J "$GEN" -F "$OUT/resources.ap_" --extra-packages "$EXTRA"
{ set +x; } 2>/dev/null
lap "aapt wrote $(find "$GEN" -name R.java | wc -l) R.java files and resources.ap_"
