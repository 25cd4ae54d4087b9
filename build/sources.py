#!/usr/bin/env python3
"""Copies src/main/java to <target>/src, less the files that left-out.txt names (one path a line), and clears the
classes of the last build, so that no left-out file is still seen through them."""
import os, shutil, sys

root, target = sys.argv[1:3]
src, out = os.path.join(root, "src", "main", "java"), os.path.join(target, "src")
left_out = {line.strip() for line in open(os.path.join(root, "left-out.txt")) if line.strip()}
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
for folder, _, files in os.walk(src):
    for name in files:
        path = os.path.relpath(os.path.join(folder, name), src)
        if path not in left_out:
            os.makedirs(os.path.join(out, os.path.dirname(path)), exist_ok=True)
            shutil.copy2(os.path.join(src, path), os.path.join(out, path))
