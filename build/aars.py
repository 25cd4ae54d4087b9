#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to <target>/aars:
- merges every classes.jar and libs/*.jar into <target>/classes (the libs jar);
- copies each res/ folder, rewritten into the forms Debian's aapt (v1) reads, to <target>/aar-res/<name>/res,
  with the library's package beside it, for the app's R and resources apk."""
import hashlib, io, json, os, re, shutil, sys, zipfile

target = sys.argv[1]
aars, classes, res_out = (os.path.join(target, d) for d in ("aars", "classes", "aar-res"))
SKIP_RES = re.compile(r"^(support-|runtime-1\.0\.0)")  # pre-androidx support libraries: classes only
stamp = hashlib.sha1(open(__file__, "rb").read() + "".join(sorted(os.listdir(aars))).encode()).hexdigest()
stamp_file = os.path.join(res_out, ".stamp")
fresh = os.path.exists(stamp_file) and open(stamp_file).read() == stamp
if not fresh:
    shutil.rmtree(res_out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
seen = set()
# AHBottomNavigation 2.2.0 and SmartRefreshLayout 2.1.0 were built on the support library, whose design package no
# registry serves, and Picasso 2.71828 reads a local image's orientation with its ExifInterface: point their classes at
# the same classes in androidx and material, by Jetifier's own map of the two.
with zipfile.ZipFile(os.path.join(target, "jetifier", "jetifier-core-1.0.0-beta10.jar")) as jar:
    config = jar.read("default.generated.config").decode("utf-8")
TYPES = json.loads("\n".join(l for l in config.splitlines() if not l.lstrip().startswith("#")))["map"]["types"]


def jetify(match):
    outer, _, inner = match.group(0).decode().partition("$")
    return (TYPES.get(outer, outer) + ("$" + inner if inner else "")).encode()


def remap(data):
    """Rewrites the class file's UTF-8 constants by Jetifier's map."""
    out, count, i = bytearray(data[:10]), int.from_bytes(data[8:10], "big"), 10
    slot = 1
    while slot < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = re.sub(rb"android/support/[\w/$]+", jetify, data[i + 3:i + 3 + length])
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            slot += 1 if tag in (5, 6) else 0
        slot += 1
    return bytes(out + data[i:])


def merge_jar(data, rewrite=False):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name in seen or name.endswith("module-info.class") \
                    or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|MF)$", name):
                continue
            seen.add(name)
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                content = jar.read(entry)
                f.write(remap(content) if rewrite and name.endswith(".class") else content)


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def rewrite(folder, text, macros):
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    if folder.startswith("values"):
        text = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
        text = re.sub(r'<id name=("[^"]*")\s*>\s*</id>', r'<item type="id" name=\1/>', text)
        text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
        text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
        text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', "", text)
        text = re.sub(r'<dimen name=("[^"]*")>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


for aar in sorted(os.listdir(aars)):
    if not aar.endswith(".aar"):
        continue
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        names = z.namelist()
        for n in names:
            if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n):
                merge_jar(z.read(n), rewrite=name.startswith(("ahbottomnavigation", "refresh-layout-kernel", "picasso")))
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if fresh or not res or SKIP_RES.match(name):
            continue
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        macros = {}
        for n in res:
            if n.startswith("res/values") and n.endswith(".xml"):
                for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', z.read(n).decode("utf-8")):
                    macros[m.group(1)] = m.group(2).strip()
        out = os.path.join(res_out, name)
        for n in res:
            folder = n.split("/")[1]
            if api_level(folder) >= 30:
                continue
            path = os.path.join(out, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(n)
            if n.endswith(".xml"):
                data = rewrite(folder, data.decode("utf-8"), macros).encode("utf-8")
            with open(path, "wb") as f:
                f.write(data)
        with open(os.path.join(out, "package"), "w") as f:
            f.write(package)
with open(stamp_file, "w") as f:
    f.write(stamp)
