#!/usr/bin/env bash
# tools/aapt.sh CLASSPATH ANDROID_ALL_JAR - package app + AAR resources with aapt (v1), write library R classes.
# Run by exec-maven-plugin in generate-sources with the runtime class path (jar twins); an AAR is
# found as A-V.aar beside A-V.jar in the local repository (see tools/aar-deps.sh).
# Output:
#   target/aapt/resources.ap_              resources apk (binary resources.arsc + compiled res + manifest)
#   target/generated-sources/aapt-r/       R.java for every AAR package that has an R.txt (tools/r-gen.py)
#   target/generated-test-resources/robolectric/com/android/tools/test_config.properties
#     (Robolectric 4.18.1 reads exactly three keys from it: android_merged_manifest,
#      android_resource_apk, android_custom_package)
# The app's own R class is committed (src/main/java/<pkg>/R.java): the generated one is only compared
# with it, and the build fails if a committed id differs from what aapt assigned (pin it in public.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
CP="${1:?usage: aapt.sh CLASSPATH ANDROID_ALL_JAR}"
ANDROID_ALL="${2:?usage: aapt.sh CLASSPATH ANDROID_ALL_JAR}"
PKG="${ANDROID_PACKAGE:?}"
FW=/usr/share/android-framework-res/framework-res.apk
MIN_SDK=24
OUT="$BASE/target/aapt"
GEN="$BASE/target/generated-sources/aapt-r"
TRES="$BASE/target/generated-test-resources/robolectric"
rm -rf "$OUT/res-gen" "$GEN" "$TRES"
mkdir -p "$OUT/aar" "$OUT/res-gen" "$GEN" "$TRES/com/android/tools"

command -v aapt >/dev/null || { echo "aapt.sh: aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "aapt.sh: $FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. fw-extra.apk: the public framework resources added after API 29 (lStar, system_* colors,
# windowSplashScreen*, ...), named as in android.R of android-all (API 35) and pinned at its ids.
# aapt takes it as a second package "android" (0x01); it is put BEFORE framework-res.apk in -I (after
# it, aapt warns "Package not found for resource #01010647"). Values are placeholders: at run time Robolectric
# reads the real framework resources from android-all. Attr formats are not in android.R, so every
# new attr is declared with all value formats (enum/flag names of new attrs would not resolve).
FWX="$OUT/fw-extra"
if [ ! -f "$FWX/fw-extra.apk" ] || [ "$ANDROID_ALL" -nt "$FWX/fw-extra.apk" ] || [ "$0" -nt "$FWX/fw-extra.apk" ]; then
  rm -rf "$FWX"; mkdir -p "$FWX/res/values"
  javap -constants -cp "$ANDROID_ALL" $(for t in attr color style dimen drawable string id integer bool anim layout array interpolator animator fraction mipmap transition raw xml plurals menu; do printf "android.R\$%s " $t; done) >"$FWX/android-R.txt"
  aapt dump resources "$FW" 2>/dev/null | sed -n 's/.*spec resource \(0x[0-9a-f]*\) android:\([a-z]*\)\/\([^:]*\):.*/\1 \2 \3/p' >"$FWX/framework-res.txt"
  python3 - "$FWX" <<'PY'
import re, sys
d = sys.argv[1]
cur, api = None, {}
for line in open(d + '/android-R.txt'):
    m = re.search(r'class android\.R\$(\w+)', line)
    if m: cur = m.group(1); continue
    m = re.search(r'public static final int (\w+) = (-?\d+);', line)
    if m and cur: api[(cur, m.group(1))] = int(m.group(2))
old = set()
for line in open(d + '/framework-res.txt'):
    i, t, n = line.split()
    old.add((t, n.replace('.', '_')))
fmt = 'reference|color|boolean|integer|float|dimension|fraction|string'
tmpl = {'attr': '<attr name="%s" format="' + fmt + '"/>', 'color': '<color name="%s">#ff808080</color>',
        'string': '<string name="%s">x</string>', 'id': '<item type="id" name="%s"/>',
        'bool': '<bool name="%s">false</bool>', 'dimen': '<dimen name="%s">0dp</dimen>',
        'integer': '<integer name="%s">0</integer>', 'drawable': '<drawable name="%s">#00000000</drawable>',
        'array': '<array name="%s"/>', 'style': '<style name="%s"/>'}
vals, pub, skipped = [], [], []
for (t, n), i in sorted(api.items(), key=lambda kv: kv[1]):
    if (t, n) in old: continue
    if t not in tmpl: skipped.append('%s/%s' % (t, n)); continue
    vals.append('  ' + tmpl[t] % n)
    pub.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, n, i))
head = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
open(d + '/res/values/values.xml', 'w').write(head + '\n'.join(vals) + '\n</resources>\n')
open(d + '/res/values/public.xml', 'w').write(head + '\n'.join(pub) + '\n</resources>\n')
open(d + '/AndroidManifest.xml', 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
print('aapt.sh: fw-extra: %d framework resources newer than framework-res.apk%s' % (len(pub), (', skipped ' + ' '.join(skipped)) if skipped else ''))
PY
  aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/fw-extra.apk"
fi

# --- 2. AAR res folders (rewritten for aapt v1 by aar-res-fix.py) and R packages
S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
R_ARGS=()
FIX_ARGS=()
IFS=: read -ra JARS <<<"$CP"
for j in "${JARS[@]}"; do
  aar="${j%.jar}.aar"
  [ -f "$aar" ] || continue
  name=$(basename "${j%.jar}")
  d="$OUT/aar/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" AndroidManifest.xml 'R.txt' 'res/*' -d "$d" 2>/dev/null || true
    touch "$d/.done"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] || continue
  if [ -s "$d/R.txt" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); R_ARGS+=("$p=$d/R.txt"); fi
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    if [ ! -d "$d/res-fixed" ] || [ "$d/.done" -nt "$d/res-fixed" ] || [ "$BASE/tools/aar-res-fix.py" -nt "$d/res-fixed" ]; then
      FIX_ARGS+=("$d/res" "$d/res-fixed")
    fi
    S_ARGS+=(-S "$d/res-fixed")
  fi
done
[ ${#FIX_ARGS[@]} -eq 0 ] || python3 "$BASE/tools/aar-res-fix.py" "${FIX_ARGS[@]}"

# --- 3. aapt
A_ARGS=()
[ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
set +e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$MIN_SDK" \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FWX/fw-extra.apk" -I "$FW" \
  "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -J "$OUT/res-gen" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" 2>&1 | grep -v -E 'ResourceType W .*(entry count inconsistent|is beyond type entryCount)'
rc=${PIPESTATUS[0]}
set -e
[ "$rc" -eq 0 ] || { echo "aapt.sh: aapt failed ($rc)" >&2; exit "$rc"; }

# --- 4. R classes
# library R classes: one small R.java per AAR package, fields from the AAR's R.txt, ids from aapt
APP_R_REL="${PKG//.//}/R.java"
python3 "$BASE/tools/r-gen.py" "$OUT/R.txt" "$GEN" "${R_ARGS[@]}"
# the app's R class is committed: check it against what aapt assigned
python3 - "$BASE/src/main/java/$APP_R_REL" "$OUT/R.txt" <<'EOF'
import re, sys
committed, symbols = sys.argv[1], sys.argv[2]
have = {}
for line in open(symbols):
    parts = line.split()
    if len(parts) >= 4 and parts[0] == 'int':
        have[(parts[1], parts[2])] = int(parts[3], 0)  # ids are 0x..., styleable indexes decimal
bad, cls = [], None
for line in open(committed):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: cls = m.group(1); continue
    m = re.match(r'\s*public static (?:final )?int (\w+) = (-?\d+|0x[0-9a-fA-F]+);', line)
    if m:  # styleable index fields too: their order follows the attr ids
        v = int(m.group(2), 0)
        got = have.get((cls, m.group(1)))
        if got is None: continue  # no resource of that name yet: R.java names more than res/ holds
        if got != v:
            bad.append('%s.%s committed=0x%08x aapt=0x%08x' % (cls, m.group(1), v, got))
if bad:
    sys.exit('aapt.sh: committed R.java ids differ from aapt (pin them in res/values/public.xml):\n  ' + '\n  '.join(bad))
print('aapt.sh: committed R ids match aapt')
EOF

cat >"$TRES/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF
echo "aapt.sh: $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library R packages, $(( ${#S_ARGS[@]} / 2 )) res dirs"
