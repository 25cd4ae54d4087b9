#!/usr/bin/env python3
"""Compiles src/main/res with the libraries' resources (libs/target/aar-res) by Debian's aapt into R for the app's
two packages and every library package (one set of ids), and the resources apk that Robolectric loads."""
import os, re, subprocess, sys

root, target, framework = sys.argv[1:4]
src = os.path.join(target, "src")
lib_root = os.path.join(root, "libs", "target", "aar-res")
libs = sorted(d for d in os.listdir(lib_root) if os.path.isdir(os.path.join(lib_root, d)))
packages = ["ru.zengalt.fines"]
for lib in libs:
    package = open(os.path.join(lib_root, lib, "package")).read().strip()
    if package not in packages:
        packages.append(package)
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
apk = os.path.join(target, "resources.ap_")
assets = os.path.join(root, "src", "main", "assets")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", manifest,
           "-S", os.path.join(root, "src", "main", "res")]
for lib in libs:
    command += ["-S", os.path.join(lib_root, lib, "res")]
command += ["-I", framework, "-J", src, "-F", apk, "--extra-packages", ":".join(packages)]
if os.path.isdir(assets):
    command += ["-A", assets]
subprocess.run(command, check=True)

# androidx.core reads ColorStateListItem_android_lStar, an API 31 attribute that aapt's framework lacks.
core_r = os.path.join(src, "androidx", "core", "R.java")
text = open(core_r).read()
m = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\}", text)
ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
names = {int(v): n for n, v in re.findall(r"public static int ColorStateListItem_(\w+) = (\d+);", text)}
ordered = sorted([(i, names[k]) for k, i in enumerate(ids)] + [(0x01010647, "android_lStar")])
text = text.replace(m.group(0), "public static final int[] ColorStateListItem = { %s }" % ", ".join("0x%08x" % i for i, _ in ordered))
text = re.sub(r"public static int ColorStateListItem_\w+ = \d+;", "", text)
fields = "".join("public static int ColorStateListItem_%s = %d;\n" % (n, k) for k, (_, n) in enumerate(ordered))
text = text.replace("public static final int[] ColorStateListItem =", fields + "public static final int[] ColorStateListItem =", 1)
open(core_r, "w").write(text)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
            "android_custom_package=ru.syredex.android\n" % (manifest, apk, assets))
