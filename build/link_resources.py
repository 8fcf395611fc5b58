#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

Maven copies the AARs to target/aars. This takes out their classes (into target/classes, where
javac and surefire see them), fixes their resources for Debian's aapt (v1), links the app's
manifest and res/ with them against framework-res.apk into target/resources.ap_, generates R for
the app and every library package into target/generated-sources/r, and writes Robolectric's
test_config.properties.
"""
import glob, os, re, shutil, subprocess, zipfile

APP_PACKAGE = "com.ixlatec.usavpn"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TARGET = os.path.abspath("target")
MANIFEST = os.path.abspath("src/main/AndroidManifest.xml")


def unpack_classes(aar, name):
    """Extracts classes.jar (and libs/*.jar) of one AAR into target/classes; returns its res/ and package."""
    out = os.path.join(TARGET, "aar", name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(TARGET, "classes"), [n for n in z.namelist() if not n.startswith("META-INF/")])
    package = None
    manifest = os.path.join(out, "AndroidManifest.xml")
    if os.path.exists(manifest):
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    res = os.path.join(out, "res")
    return (res if os.path.isdir(res) and os.listdir(res) else None), package


def fix_resources(res, ids):
    """Rewrites what aapt v1 refuses, and collects the @id/ names the layouts use."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        fixed = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), fixed)
        if "/layout" in path:
            ids.update(re.findall(r'"@id/(\w+)"', fixed))
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def inputs_stamp():
    """Names and times of every input, so that an unchanged build skips the link."""
    files = sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")) + glob.glob("src/main/res/**/*", recursive=True) + [MANIFEST])
    return "\n".join("%s %s" % (f, os.path.getmtime(f)) for f in files)


def main():
    stamp_file = os.path.join(TARGET, "link.stamp")
    stamp = inputs_stamp()
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(os.path.join(TARGET, "classes", "androidx")):
        return
    res_dirs, packages, ids = [], [], set()
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        res, package = unpack_classes(aar, os.path.basename(aar)[:-4])
        if res:
            fix_resources(res, ids)
            res_dirs.append(res)
            packages.append(package)

    ids_dir = os.path.join(TARGET, "aapt-ids", "res")
    os.makedirs(os.path.join(ids_dir, "values"), exist_ok=True)
    with open(os.path.join(ids_dir, "values", "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))

    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "-J", gen, "-M", MANIFEST, "-S", "src/main/res", "-S", ids_dir]
    for res in res_dirs:
        command += ["-S", res]
    command += ["--auto-add-overlay", "--extra-packages", ":".join(packages), "-I", FRAMEWORK,
                "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.join(TARGET, "resources.ap_"), MANIFEST, APP_PACKAGE))
    open(stamp_file, "w").write(stamp)


if __name__ == "__main__":
    main()
