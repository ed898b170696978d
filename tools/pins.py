#!/usr/bin/env python3
"""tools/pins.py - (after one build, which unpacks the libraries) rewrites src/main/res/values/public.xml (and ids.xml) from the committed R.java.

Every resource that src/main/res declares and R.java names is pinned at R.java's id, so aapt assigns
exactly the committed numbers; ids that only layouts declare (@+id) go to ids.xml, since aapt v1 pins
only what values declare. Run it after adding resources; the build's check in tools/aapt.sh fails
when an id drifts."""
import os, re, sys
base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
res = os.path.join(base, 'src/main/res')
rjava = os.path.join(base, 'src/main/java/com/welrinor/up/R.java')
ids, cls = {}, None
for line in open(rjava):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: cls = m.group(1); continue
    m = re.match(r'\s*public static int (\w+) = (\d+);', line)
    if m and cls != 'styleable': ids[(cls, m.group(1))] = int(m.group(2))
have, layout_ids, value_ids = set(), set(), set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'string-array': 'array',
              'integer-array': 'array', 'array': 'array', 'plurals': 'plurals', 'attr': 'attr', 'bool': 'bool',
              'integer': 'integer', 'drawable': 'drawable'}
for d in sorted(os.listdir(res)):
    t = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        if f in ('public.xml', 'ids.xml'): continue
        text = open(os.path.join(res, d, f), encoding='utf-8', errors='replace').read()
        if t == 'values':
            for m in re.finditer(r'<(\w[\w-]*)\s+name="([^"]+)"(?:\s+type="(\w+)")?', text):
                tag, name = m.group(1), m.group(2)
                if tag == 'item':
                    tm = re.search(r'type="(\w+)"', m.group(0) + text[m.end():m.end() + 40].split('>')[0])
                    if not tm: continue
                    typ = tm.group(1)
                elif tag in VALUE_TAGS: typ = VALUE_TAGS[tag]
                else: continue
                (value_ids if typ == 'id' else have).add((typ, name.replace('.', '_'), name))
        else:
            have.add((t, f.split('.')[0], f.split('.')[0]))
            for m in re.finditer(r'@\+id/(\w+)', text): layout_ids.add(m.group(1))
# resources of the libraries (their R.txt, unpacked by tools/aapt.sh) that R.java names too
aar = os.path.join(base, 'target/aapt/aar')
for d in (os.listdir(aar) if os.path.isdir(aar) else []):
    r = os.path.join(aar, d, 'R.txt')
    for line in (open(r) if os.path.exists(r) else []):
        p = line.split()
        if len(p) >= 3 and p[0] == 'int' and p[1] != 'styleable':
            have.add((p[1], p[2], p[2]))
for n in layout_ids: have.add(('id', n, n))
for typ, n, _ in value_ids: have.add(('id', n, n))
pub = sorted((ids[(t, rn)], t, n) for t, rn, n in have if (t, rn) in ids)
head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pins.py from R.java: do not edit -->\n<resources>\n'
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
with open(os.path.join(res, 'values/public.xml'), 'w') as o:
    o.write(head + ''.join('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, i) for i, t, n in pub) + '</resources>\n')
only_layout = sorted(n for n in layout_ids if ('id', n) in ids and not any(v[1] == n for v in value_ids))
with open(os.path.join(res, 'values/ids.xml'), 'w') as o:
    o.write(head + ''.join('    <item type="id" name="%s" />\n' % n for n in only_layout) + '</resources>\n')
print('pins.py: %d pinned, %d layout ids' % (len(pub), len(only_layout)))
