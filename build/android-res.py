#!/usr/bin/env python3
"""Build step between dependency resolution and compilation (run by maven-antrun in generate-sources).

1. Puts each unpacked AAR's classes.jar and libs/*.jar on the class path (unzipped into target/classes).
2. Links src/main/res with every AAR's res through Debian's aapt into R.java for the app and each
   library package, and into target/resources.ap_, the resource package Robolectric loads.
3. Writes com/android/tools/test_config.properties, which tells Robolectric where those are.
aapt (v1) refuses a few constructs of newer AAR resources; a copy of such res is rewritten first.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, 'target')
aars = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
rdir = os.path.join(target, 'generated-sources', 'r')
resdir = os.path.join(target, 'aar-res')
link_jar = os.path.join(target, 'link', 'android-all-14-robolectric-10818077.jar')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')

unpacked = os.path.join(target, 'aar-unpacked')
for f in sorted(os.listdir(aars)):
    d = os.path.join(unpacked, f[:-4])
    if f.endswith('.aar') and not os.path.isdir(d):
        with zipfile.ZipFile(os.path.join(aars, f)) as z:
            z.extractall(d, [n for n in z.namelist() if n in ('classes.jar', 'AndroidManifest.xml')
                             or n.startswith('libs/') or n.startswith('res/')])
aars = unpacked

os.makedirs(classes, exist_ok=True)
stamp = os.path.join(classes, '.aar-classes')
if not os.path.exists(stamp):
    for name in sorted(os.listdir(aars)):
        d = os.path.join(aars, name)
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module') or n.startswith('META-INF/services/')])
    open(stamp, 'w').close()

def rewrite(src, dst):
    """Copies one AAR's res, rewriting what aapt v1 cannot read."""
    shutil.copytree(src, dst)
    for root, _, files in os.walk(dst):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8').read()
            new = text
            macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', new))
            if macros:
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            if os.path.basename(root).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if '<declare-styleable' in new:
                new = re.sub(r'(<attr\b[^>]*?name="android:[^"]+")([^>]*?)\s+format="[^"]*"', r'\1\2', new)
                new = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")', r'\1\2', new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)
            if macros:
                all_macros.update(macros)

all_macros = {}
shutil.rmtree(resdir, ignore_errors=True)
packages, res_dirs = [], []
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(m):
        continue
    pkg = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read()).group(1)
    res = os.path.join(d, 'res')
    if os.path.isdir(res) and os.listdir(res):
        copy = os.path.join(resdir, name)
        rewrite(res, copy)
        res_dirs.append(copy)
        packages.append(pkg)
if all_macros:
    for root, _, files in os.walk(resdir):
        for f in files:
            p = os.path.join(root, f)
            if f.endswith('.xml'):
                text = open(p, encoding='utf-8').read()
                new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda mm: all_macros.get(mm.group(1), mm.group(0)), text)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)

shutil.rmtree(rdir, ignore_errors=True)
os.makedirs(rdir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', rdir, '-M', manifest,
       '-S', os.path.join(base, 'src', 'main', 'res')]
for r in res_dirs:
    cmd += ['-S', r]
assets = os.path.join(base, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-I', link_jar,
        '-F', os.path.join(target, 'resources.ap_')]
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)

cfg = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=com.norvelio.silver_and_gold_price_calc\n')
