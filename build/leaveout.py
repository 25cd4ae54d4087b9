#!/usr/bin/env python3
"""For developers: compiles the app and adds every file that has an error to left-out.txt, until the build is green.
To see what compiles now, empty left-out.txt first (or remove the lines of the files you mended), then run
`python3 build/leaveout.py` from the repo's root."""
import os, re, subprocess, sys

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
source = os.path.join(root, "app", "target", "src") + "/"
path = re.compile(r"(?:file://)?" + re.escape(source) + r"([^:\s\[]+\.(?:kt|java))")
left_out = os.path.join(root, "left-out.txt")
for attempt in range(30):
    build = subprocess.run(["mvn", "-B", "compile", "-pl", "app", "-am"], cwd=root, capture_output=True, text=True)
    failing = set(path.findall(build.stdout + build.stderr))
    if build.returncode == 0:
        print("green after", attempt, "passes")
        break
    if not failing:
        sys.exit(build.stdout[-3000:])
    listed = {line.strip() for line in open(left_out) if line.strip()}
    open(left_out, "w").write("".join(p + "\n" for p in sorted(listed | failing)))
    print("pass", attempt, "left out", len(failing - listed), "more", flush=True)
