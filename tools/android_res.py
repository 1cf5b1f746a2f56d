#!/usr/bin/env python3
"""Android half of the Maven build; exec-maven-plugin runs it in generate-sources, after
maven-dependency-plugin has copied every AAR to target/aars/main (compile+runtime) and
target/aars/test (test-only).

 1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes
    (test AARs: target/test-classes), so kotlinc, javac and surefire see them;
 2. merges the AAR manifests into src/main/AndroidManifest.xml (a small subset of
    AGP's merger: components, permissions, meta-data);
 3. filters the AAR res for Debian's aapt, whose android.jar is API 29 (see FILTERS);
 4. runs aapt: resources.ap_ (resources.arsc + binary manifest + assets) and R.java for
    the app package and every library package (--extra-packages), dropping the R.java of
    packages whose R is committed in src (--committed-r);
 5. writes com/android/tools/test_config.properties for Robolectric (binary resources).
"""
import argparse, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
A = '{%s}' % ANDROID_NS
ET.register_namespace('android', ANDROID_NS)
ET.register_namespace('tools', 'http://schemas.android.com/tools')

p = argparse.ArgumentParser()
p.add_argument('--basedir', required=True)
p.add_argument('--target', required=True)
p.add_argument('--package', required=True)
p.add_argument('--committed-r', default='')
p.add_argument('--framework-res', default='/usr/share/android-framework-res/framework-res.apk')
p.add_argument('--aapt', default='aapt')
p.add_argument('--jquery', default='', help='jquery.min.js from the served webjar, staged as assets/js/jquery-3.7.1.min.js')
args = p.parse_args()

base, target = args.basedir, args.target
work = os.path.join(target, 'android')          # merged manifest, filtered res, resources.ap_
gen = os.path.join(target, 'generated-sources', 'aapt')
committed = {x.strip() for x in args.committed_r.split(',') if x.strip()}


def log(*m):
    print('[android_res]', *m, flush=True)


# ---------------------------------------------------------------- 1. unpack AARs
def extract_jar(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith('/') or n == 'META-INF/MANIFEST.MF':
                continue
            z.extract(n, dest)


def unpack_aars(kind, classes_dir):
    src = os.path.join(target, 'aars', kind)
    libs = []
    if not os.path.isdir(src):
        return libs
    os.makedirs(classes_dir, exist_ok=True)
    for f in sorted(os.listdir(src)):
        if not f.endswith('.aar'):
            continue
        aar = os.path.join(src, f)
        dest = os.path.join(work, 'aar', f[:-4])
        stamp = os.path.join(dest, '.unpacked')
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            filter_res(os.path.join(dest, 'res'))
            open(stamp, 'w').close()
        # once per output dir (a stamp file there): target/classes may be cleaned on its own
        cstamp = os.path.join(classes_dir, '.aar-' + f[:-4])
        if not os.path.exists(cstamp):
            jars = [os.path.join(dest, 'classes.jar')]
            libdir = os.path.join(dest, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith('.jar')]
            for j in jars:
                if os.path.exists(j):
                    extract_jar(j, classes_dir)
            open(cstamp, 'w').close()
        libs.append(dest)
    return libs


# ---------------------------------------------------------------- 3. res filters
# Debian's aapt links against framework-res.apk of API 29; attributes and resources
# added to the platform later cannot be referenced.  Each filter: (file regex, pattern, replacement).
FILTERS = [
    # androidx.core >= 1.6: <declare-styleable name="ColorStateListItem"> has <attr name="android:lStar"/>
    # (API 31).  Replace it by an app attr named android_lStar: the R field keeps its name
    # (R.styleable.ColorStateListItem_android_lStar), which ColorStateListInflaterCompat reads.
    (r'values[^/]*/[^/]+\.xml$', re.compile(r'<attr name="android:lStar"\s*/>'),
     '<attr name="android_lStar" format="float"/>'),
    # aapt2 shorthand <id name="x"/> (lifecycle, savedstate, activity, ...): aapt1 wants <item type="id">
    (r'values[^/]*/[^/]+\.xml$', re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    # <attr format="dimension" name="android:translationX"/> in a styleable (constraintlayout):
    # aapt1 reads a format on a framework attr as a redefinition
    (r'values[^/]*/[^/]+\.xml$', re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"'), r'<attr name="\1"'),
    (r'values[^/]*/[^/]+\.xml$', re.compile(r'<attr name="(android:[^"]+)" format="[^"]*"'), r'<attr name="\1"'),
    # <dimen name="x">30%</dimen> (material): aapt1 allows a fraction only with an explicit format
    (r'values[^/]*/[^/]+\.xml$', re.compile(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>'),
     r'<item type="dimen" name="\1" format="fraction">\2</item>'),
]
# resource folders whose qualifier needs a newer platform than aapt's framework-res
MAX_API = 29


def filter_res(res):
    """In place: drop folders qualified -vNN with NN > MAX_API, apply FILTERS, and give every
    forward id reference the @+id form (aapt1, unlike aapt2, rejects '@id/x' before x is declared)."""
    if not os.path.isdir(res):
        return
    for d in sorted(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(res, d))
            continue
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            rel = d + '/' + f
            if not f.endswith('.xml'):
                continue
            t = t2 = open(path, encoding='utf-8').read()
            for fre, pat, rep in FILTERS:
                if re.search(fre, rel):
                    t2 = pat.sub(rep, t2)
            if not d.startswith('values'):
                t2 = t2.replace('"@id/', '"@+id/')
            if t2 != t:
                open(path, 'w', encoding='utf-8').write(t2)


def stage_app_res(src, dest):
    """Copy of src/main/res that aapt1 accepts: res/navigation/X.xml (a type aapt1 does not
    know) becomes res/xml/X.xml plus <item type="navigation" name="X">@xml/X</item>, so
    R.navigation.X and @navigation/X keep working."""
    shutil.rmtree(dest, ignore_errors=True)
    if not os.path.isdir(src):
        os.makedirs(dest)
        return
    shutil.copytree(src, dest)
    nav = os.path.join(dest, 'navigation')
    if os.path.isdir(nav):
        os.makedirs(os.path.join(dest, 'xml'), exist_ok=True)
        items = []
        for f in sorted(os.listdir(nav)):
            name = f[:-4]
            if os.path.exists(os.path.join(dest, 'xml', f)):
                sys.exit('[android_res] res/navigation/%s clashes with res/xml/%s' % (f, f))
            shutil.move(os.path.join(nav, f), os.path.join(dest, 'xml', f))
            items.append('  <item type="navigation" name="%s" format="reference">@xml/%s</item>' % (name, name))
        os.rmdir(nav)
        os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
        with open(os.path.join(dest, 'values', 'zz_navigation_types.xml'), 'w') as fh:
            fh.write('<resources>\n%s\n</resources>\n' % '\n'.join(items))
    filter_res(dest)


# ---------------------------------------------------------------- 2. manifest merge
def merge_manifests(app_manifest, libs, out):
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    pkg = root.get('package') or args.package
    root.set('package', pkg)
    app = root.find('application')
    if app is None:
        app = ET.SubElement(root, 'application')
    lib_packages = []
    by_name = {(c.tag, c.get(A + 'name')): c for c in app}
    top_names = {(c.tag, c.get(A + 'name')) for c in root}
    for lib in libs:
        mf = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(mf):
            continue
        text = open(mf, encoding='utf-8').read().replace('${applicationId}', pkg)
        lroot = ET.fromstring(text)
        if lroot.get('package'):
            lib_packages.append(lroot.get('package'))
        for c in lroot:
            if c.tag in ('uses-permission', 'permission', 'uses-feature') and (c.tag, c.get(A + 'name')) not in top_names:
                root.insert(list(root).index(app), c)
                top_names.add((c.tag, c.get(A + 'name')))
        lapp = lroot.find('application')
        if lapp is None:
            continue
        for c in lapp:
            key = (c.tag, c.get(A + 'name'))
            if key in by_name:            # e.g. androidx.startup.InitializationProvider: merge meta-data
                have = {(m.tag, m.get(A + 'name')) for m in by_name[key]}
                for m in c:
                    if (m.tag, m.get(A + 'name')) not in have:
                        by_name[key].append(m)
            else:
                app.append(c)
                by_name[key] = c
    # drop tools:* attributes (merger instructions)
    for el in root.iter():
        for k in [k for k in el.attrib if k.startswith('{http://schemas.android.com/tools}')]:
            del el.attrib[k]
    tree.write(out, encoding='utf-8', xml_declaration=True)
    return pkg, lib_packages


# ---------------------------------------------------------------- main
os.makedirs(work, exist_ok=True)
libs = unpack_aars('main', os.path.join(target, 'classes'))
unpack_aars('test', os.path.join(target, 'test-classes'))
log('%d AARs unpacked' % len(libs))

manifest = os.path.join(work, 'AndroidManifest.xml')
pkg, lib_packages = merge_manifests(os.path.join(base, 'src/main/AndroidManifest.xml'), libs, manifest)

app_res = os.path.join(work, 'app-res')
stage_app_res(os.path.join(base, 'src/main/res'), app_res)
res_dirs = [app_res] + [os.path.join(l, 'res') for l in libs
                                                   if os.path.isdir(os.path.join(l, 'res'))]
extra = sorted({x for x in lib_packages if x != pkg})
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(work, 'resources.ap_')
cmd = [args.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', manifest, '-I', args.framework_res, '-F', apk, '-J', gen,
       '--extra-packages', ':'.join(extra)]
assets = os.path.join(work, 'assets')
shutil.rmtree(assets, ignore_errors=True)
if os.path.isdir(os.path.join(base, 'src/main/assets')):
    shutil.copytree(os.path.join(base, 'src/main/assets'), assets)
if args.jquery:
    os.makedirs(os.path.join(assets, 'js'), exist_ok=True)
    shutil.copy(args.jquery, os.path.join(assets, 'js', 'jquery-3.7.1.min.js'))
if os.path.isdir(assets):
    cmd += ['-A', assets]
for d in res_dirs:
    cmd += ['-S', d]
with open(os.path.join(work, 'aapt-command.txt'), 'w') as f:
    f.write(' '.join(cmd) + '\n')
r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
out = r.stdout
if r.returncode != 0:
    sys.stdout.write(out)
    sys.exit('[android_res] aapt failed (%d); command in %s' % (r.returncode, os.path.join(work, 'aapt-command.txt')))
log('aapt: %s, R for %s + %d library packages' % (apk, pkg, len(extra)))

for p in committed:
    rf = os.path.join(gen, *p.split('.'), 'R.java')
    if os.path.exists(rf):
        os.remove(rf)

# ---------------------------------------------------------------- 5. Robolectric
cfg_dir = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg_dir, exist_ok=True)
with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_custom_package=%s\n' % pkg)
