#!/usr/bin/env bash
# tools/sources.sh - lays out the compiled source set: every file under src/main/java and stubs/,
# less the entries of build-exclude.txt (one glob a line, relative to the repo, '#' starts the reason),
# as symbolic links under target/src-main (the pom's sourceDirectory for kotlinc and javac).
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
python3 - "$OUT" <<'PY'
import fnmatch, os, sys
out = sys.argv[1]
pats = []
for line in open('build-exclude.txt'):
    line = line.split('#', 1)[0].strip()
    if line: pats.append(line)
used, n = set(), 0
for root in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(root):
        for f in files:
            p = os.path.join(d, f)
            hit = [q for q in pats if fnmatch.fnmatch(p, q)]
            if hit: used.update(hit); continue
            rel = os.path.relpath(p, root)
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(p), dst); n += 1
stale = [q for q in pats if q not in used]
if stale: sys.exit('sources.sh: build-exclude.txt entries that match no file: ' + ', '.join(stale))
print('sources.sh: %d files in the build, %d exclusion entries' % (n, len(pats)))
PY
