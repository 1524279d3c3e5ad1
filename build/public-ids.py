#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource name that the code reads from its id tables
(app/ids, ids2, ids3, app/res, app/applock, app/sync/dialog, app/smile, app/drawables) gets the number
that the table holds, so that the linked resources carry the ids the code was built with. Only names
that a resource file (the app's or a library's) defines are written: aapt refuses the others."""
import glob, os, re, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
SRC = 'src/main/java/'
TABLES = ['app/ids/*.java', 'app/ids2/*.java', 'app/res/DrawableIds.java', 'app/applock/*Res.java',
          'app/sync/dialog/ViewIds.java', 'app/smile/ArrayIds.java', 'app/drawables/DrawableIds.java'] + \
         ['app/ids3/%s.java' % n for n in ('AttrColorIds', 'PreferenceDefaultIds', 'ArrayResourceIds', 'StyleIds',
          'XmlIds', 'DrawableIds', 'MenuIds', 'LayoutIds', 'StringResources', 'ColorResources', 'ResourceIds')]
# Debian's aapt must give type 1 to attr, so the numbers of anim (1), array (3) and attr (4) cannot be kept:
# those tables name the R constants instead.
TYPES = {0x06: 'color', 0x08: 'drawable', 0x09: 'id',
         0x0a: 'integer', 0x0c: 'layout', 0x0e: 'menu', 0x11: 'string', 0x12: 'style', 0x14: 'xml'}
FIELD = re.compile(r'public\s+static\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')

tables = sorted({f for p in TABLES for f in glob.glob(SRC + p)})
code = '\n'.join(open(f, encoding='utf-8').read() for f in glob.glob(SRC + '**/*.java', recursive=True)
                 if f not in tables)
# a table's name and its field may stand on two lines, with white space around the dot
reads = {re.sub(r'\s', '', r) for r in re.findall(r'\b(?=(\w+\s*\.\s*\w+)\b)', code)}
wanted = {}
for f in tables:
    cls = os.path.basename(f)[:-5]
    for name, value in FIELD.findall(open(f, encoding='utf-8').read()):
        v = int(value, 0)
        if v >> 24 == 0x7f and (v >> 16 & 0xff) in TYPES and '%s.%s' % (cls, name) in reads:
            wanted.setdefault((TYPES[v >> 16 & 0xff], name), v)

def defined(dirs):
    found = {}
    for d in dirs:
        for f in glob.glob(d + '/*/*'):
            folder = os.path.basename(os.path.dirname(f)).split('-')[0]
            if f.endswith('public.xml'):
                continue
            if folder == 'values':
                for kind, name in re.findall(r'<(\w+(?:-array)?)\s[^>]*?name="([^"]+)"', open(f, encoding='utf-8').read()):
                    kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(kind, kind)
                    if kind:
                        found[(kind, name.replace('.', '_'))] = name
                for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', open(f, encoding='utf-8').read()):
                    found[(t, name)] = name
            else:
                found[(folder, os.path.basename(f).split('.')[0])] = os.path.basename(f).split('.')[0]
                if f.endswith('.xml'):
                    for name in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8', errors='replace').read()):
                        found[('id', name)] = name
    return found

have = defined(['src/main/res'] + glob.glob('target/unpacked/*/res'))
used_ids = {}
lines = []
for (t, name), v in sorted(wanted.items(), key=lambda kv: kv[1]):
    if (t, name) in have and v not in used_ids:
        used_ids[v] = name
        if t == 'id':
            lines.append('    <item type="id" name="%s" />' % name)
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, have[(t, name)], v))
text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/public-ids.py from the id tables. -->\n<resources>\n' + \
       '\n'.join(lines) + '\n</resources>\n'
path = 'src/main/res/values/public.xml'
if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
    open(path, 'w', encoding='utf-8').write(text)
