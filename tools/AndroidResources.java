/*
 * Turns the copied AARs and the app's res folder into one resource apk and the R sources, in a
 * fixed order: unpack and rewrite library resources, collect ids, write generated values (declared
 * ids and public.xml pins) into a folder passed first to aapt, run aapt, check that every pinned
 * value survived, then emit library R classes from aapt's merged R.txt. State passes between steps
 * only through main's locals: resDirs and libraryRTxt from the unpack loop, committed and pinned
 * from the R.java readings. The helpers are regex scanners or file walkers called only from main.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin copied,
 * packages the app's and the AARs' resources with Debian's aapt (v1) into the apk Robolectric loads,
 * pins the resources of the committed R.java to their values, and writes the R classes.
 *
 * Usage: java tools/AndroidResources.java BASEDIR BUILDDIR
 */
public class AndroidResources {
    /**
     * Used to find the built R.java and as the custom package for Robolectric; a library whose
     * manifest declares this package gets no R class of its own.
     */
    static final String APP = "com.obvarix.app";
    /**
     * Passed with -I so that android: references in the resources resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Matches int fields written in decimal or hex, so Integer.decode later takes both
     * "0x7f050000" and "-1"; int[] styleable fields do not match and are never read.
     */
    static final Pattern FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*(-?\\d+|0x[0-9a-fA-F]+);");
    static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");

    public static void main(String[] args) throws Exception {
        // Both paths are made absolute so the aapt command and the properties file written in step
        // 7 do not depend on the working directory.
        Path base = Paths.get(args[0]).toAbsolutePath(), build = Paths.get(args[1]).toAbsolutePath();
        Path classes = build.resolve("classes"), work = build.resolve("aar"), gen = build.resolve("generated-res");
        Path aapt = build.resolve("aapt"), sources = build.resolve("generated-sources/aapt");
        Files.createDirectories(classes);
        // Generated outputs are wiped on every run so ids or R classes of a removed AAR cannot
        // linger; the aar work folder is kept, since its stamps let unchanged AARs skip unpacking.
        deleteTree(gen); deleteTree(aapt); deleteTree(sources);
        Files.createDirectories(gen.resolve("values"));
        Files.createDirectories(aapt);

        // 1. Unpack every AAR: classes into target/classes, res (rewritten for aapt v1) beside it.
        List<Path> resDirs = new ArrayList<>();
        // Insertion order plus the containsKey check below means the first AAR, in sorted order,
        // that declares a package supplies its R.txt.
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        Set<String> declaredIds = new TreeSet<>(), usedIds = new TreeSet<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(build.resolve("aars"))) {
            // Sorting gives a stable order, which fixes the order of the library -S folders and so
            // which library wins when two define the same resource.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            // Unpacks again when there is no stamp or the stamp is older than the AAR, e.g. after
            // the AAR is replaced; the stamp is written last, so an interrupted unpack is redone
            // next run.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir);
                for (Path jar : jars(dir)) unzipClasses(jar, classes);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) rewriteForAapt1(res);
                Files.writeString(stamp, "");
            }
            // Scanned on every run, even when unpacking was skipped, because the id sets are
            // rebuilt from scratch.
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res"));
                scanIds(dir.resolve("res"), declaredIds, usedIds);
            }
            Path manifest = dir.resolve("AndroidManifest.xml"), rtxt = dir.resolve("R.txt");
            // An empty R.txt means the library has no resources, so no R class is generated for
            // it.
            if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !libraryRTxt.containsKey(m.group(1))) libraryRTxt.put(m.group(1), rtxt);
            }
        }
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) scanIds(appRes, declaredIds, usedIds);

        // 2. Ids declared in values: those that layouts name as @id/x (aapt v1 wants them declared first), and every
        // id of the committed R.java (aapt v1 pins only ids that values declare).
        Map<String, Map<String, Integer>> committed = readCommittedR(base.resolve("src/main/java/com/obvarix/app/R.java"));
        // Union of the committed id names and every @id/x reference: a committed id.toolbar and a
        // layout naming a library's @id/content both end up as item declarations.
        Set<String> valueIds = new TreeSet<>(committed.getOrDefault("id", Map.of()).keySet());
        valueIds.addAll(usedIds);
        StringBuilder ids = new StringBuilder("<resources>\n");
        for (String id : valueIds) ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(gen.resolve("values/generated_ids.xml"), ids.append("</resources>\n").toString());
        // Lets step 3 pin committed ids that exist only through generated_ids.xml.
        declaredIds.addAll(valueIds);

        // 3. public.xml: every resource of the committed R.java that exists keeps its value (attrs cannot be pinned).
        List<Path> allRes = new ArrayList<>();
        if (Files.isDirectory(appRes)) allRes.add(appRes);
        allRes.addAll(resDirs);
        Map<String, Set<String>> defined = definedResources(allRes);
        // Ids are neither files nor entries definedResources finds reliably, so the scanned and
        // generated id names are added here.
        defined.computeIfAbsent("id", k -> new TreeSet<>()).addAll(declaredIds);
        Map<String, Map<String, Integer>> pinned = new TreeMap<>();
        StringBuilder pub = new StringBuilder("<resources>\n");
        for (Map.Entry<String, Map<String, Integer>> type : committed.entrySet()) {
            if (type.getKey().equals("attr") || type.getKey().equals("styleable")) continue;
            Set<String> names = defined.getOrDefault(type.getKey(), Set.of());
            // R.java names use underscores where resource names may hold dots, so a style
            // Theme.App appears as Theme_App; this map turns the Java name back into the real
            // resource name for public.xml.
            Map<String, String> byJavaName = new HashMap<>();
            for (String n : names) byJavaName.put(n.replace('.', '_'), n);
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                String resName = byJavaName.get(e.getKey());
                // A committed field whose resource no longer exists is neither pinned nor checked
                // after aapt runs.
                if (resName == null) continue;
                pinned.computeIfAbsent(type.getKey(), k -> new TreeMap<>()).put(e.getKey(), e.getValue());
                // The value is printed as eight hex digits, e.g. 2131034112 becomes 0x7f050000.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type.getKey(), resName, e.getValue()));
            }
        }
        Files.writeString(gen.resolve("values/public.xml"), pub.append("</resources>\n").toString());

        // 4. aapt: the leftmost -S wins; the app's res comes before the libraries'.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "--min-sdk-version", "24", "--target-sdk-version", "34",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", gen.toString()));
        // The generated values folder goes first, then the app's res, then the libraries', so the
        // app overrides a library resource of the same name.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // -J writes R.java, --output-text-symbols writes R.txt into the aapt folder, and -F writes
        // the packaged resources named in step 7.
        cmd.addAll(List.of("-J", aapt.resolve("java").toString(), "--output-text-symbols", aapt.toString(),
                "-F", build.resolve("resources.ap_").toString()));
        Files.createDirectories(aapt.resolve("java"));
        // inheritIO shows aapt's own errors in the build log; a nonzero exit stops the build
        // before any R source is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // 5. The app's R (its directory is not the package's, so the committed R.java alone can be excluded).
        Path appR = aapt.resolve("java/" + APP.replace('.', '/') + "/R.java");
        // Falls back to an R.java written at the root of the java folder.
        if (!Files.exists(appR)) appR = aapt.resolve("java/R.java");
        Files.createDirectories(sources.resolve("app-r"));
        // Copies without REPLACE_EXISTING, which only works because the sources folder was deleted
        // at the start.
        Files.copy(appR, sources.resolve("app-r/R.java"));
        // The built R.java is parsed with the same reader, so its values can be compared with the
        // pins one by one.
        Map<String, Map<String, Integer>> built = readCommittedR(appR);
        List<String> wrong = new ArrayList<>();
        pinned.forEach((type, m) -> m.forEach((n, v) -> {
            Integer got = built.getOrDefault(type, Map.of()).get(n);
            // A resource missing from the build gives got == null and counts as changed, e.g.
            // "id.toolbar = null, pinned 2131230721".
            if (!v.equals(got)) wrong.add(type + "." + n + " = " + got + ", pinned " + v);
        }));
        // The message counts all changed ids but lists at most the first 20.
        if (!wrong.isEmpty()) throw new IllegalStateException(wrong.size() + " pinned ids changed: " + wrong.subList(0, Math.min(20, wrong.size())));

        // 6. Library R classes: their own names, the merged values, fields not final.
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(aapt.resolve("R.txt"))) {
            // An R.txt line reads like "int id toolbar 0x7f080001" or "int[] styleable X { 0x...,
            // 0x... }"; the split limit of 4 keeps the brace list, spaces and all, as the fourth
            // field, and the key is type plus name.
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], f[3]);
        }
        for (Map.Entry<String, Path> lib : libraryRTxt.entrySet()) {
            // The app's own R came from step 5.
            if (lib.getKey().equals(APP)) continue;
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String value = merged.get(f[1] + " " + f[2]);
                // A library symbol the merged build lacks is dropped rather than given the
                // library's stale value.
                if (value == null) continue;
                // Values come from the merged R.txt so library code sees the apk's ids; the fields
                // are not final, so they are not compile-time constants, and an int[] value gets
                // "new int[]" before its braces.
                byType.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ")
                        .append(f[0]).append(' ').append(f[2]).append(" = ")
                        .append(f[0].equals("int[]") ? "new int[]" + value : value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            byType.forEach((t, body) -> java.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            // Written under the library's package path, beside the app-r folder.
            Path out = sources.resolve(lib.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.append("}\n").toString());
        }

        // 7. What Robolectric reads from the class path.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    /**
     * A nested-class line sets the current type and each later matching field goes under it;
     * fields before any class line are ignored, and a class and field on the same line lose the
     * field. Used for both the committed and the aapt-built R.java.
     */
    static Map<String, Map<String, Integer>> readCommittedR(Path r) throws IOException {
        Map<String, Map<String, Integer>> out = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(r)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = FIELD.matcher(line);
            if (type != null && f.find())
                out.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(f.group(1), Integer.decode(f.group(2)));
        }
        return out;
    }

    /** Names of every resource defined in these res folders, by type. */
    static Map<String, Set<String>> definedResources(List<Path> resDirs) throws IOException {
        Map<String, Set<String>> out = new HashMap<>();
        Pattern entry = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|bool|integer|array|plurals|item|attr|declare-styleable|drawable|fraction)\\b([^>]*)>");
        Pattern name = Pattern.compile("\\bname=\"([^\"]+)\""), type = Pattern.compile("\\btype=\"([^\"]+)\"");
        for (Path res : resDirs) {
            // Depth 2 reaches only files directly inside res/<folder>/.
            try (Stream<Path> s = Files.walk(res, 2)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // The type is the folder name before its first dash, so drawable-hdpi gives
                    // drawable and values-v21 gives values.
                    String dir = f.getParent().getFileName().toString().split("-")[0];
                    String file = f.getFileName().toString();
                    if (!dir.equals("values")) {
                        // Strips ".9.png" as one extension, so ic_back.9.png gives the name
                        // ic_back.
                        out.computeIfAbsent(dir, k -> new TreeSet<>()).add(file.replaceAll("(\\.9)?\\.[^.]+$", ""));
                        continue;
                    }
                    Matcher m = entry.matcher(Files.readString(f, StandardCharsets.UTF_8));
                    while (m.find()) {
                        Matcher n = name.matcher(m.group(2));
                        // Only the attribute text of the opening tag is searched, so a tag without
                        // name= is skipped.
                        if (!n.find()) continue;
                        String t = m.group(1);
                        // An item counts only with a type attribute and takes that type, so a
                        // type="dimen" item is a dimen and a typeless style item is skipped.
                        if (t.equals("item")) { Matcher ty = type.matcher(m.group(2)); if (!ty.find()) continue; t = ty.group(1); }
                        // string-array and integer-array both count as array.
                        if (t.endsWith("-array")) t = "array";
                        if (t.equals("declare-styleable")) t = "styleable";
                        out.computeIfAbsent(t, k -> new TreeSet<>()).add(n.group(1));
                    }
                }
            }
        }
        return out;
    }

    static void scanIds(Path res, Set<String> declared, Set<String> used) throws IOException {
        // The "+" keeps @+id/x out of the at pattern, so it counts only as declared; a name
        // followed directly by a colon is not taken.
        Pattern plus = Pattern.compile("@\\+id/([\\w.]+)\\b(?!:)"), at = Pattern.compile("@id/([\\w.]+)\\b(?!:)");
        // Two alternatives cover type before name and name before type, which is why the declared
        // name is read from whichever group matched.
        Pattern item = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        try (Stream<Path> s = Files.walk(res, 2)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                Matcher m = plus.matcher(text);
                while (m.find()) declared.add(m.group(1));
                m = item.matcher(text);
                while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
                m = at.matcher(text);
                while (m.find()) used.add(m.group(1));
            }
        }
    }

    /** aapt v1 cannot read three things that aapt2-built AARs hold; rewrite them in place. */
    static void rewriteForAapt1(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res, 2)) {
            // Only files in values folders are rewritten, since the id and styleable tags live
            // there.
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList())) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                // Both the self-closing and the empty open-close form of an id tag become an item
                // of type id.
                String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                StringBuffer sb = new StringBuffer();
                Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(fixed);
                while (m.find())
                    m.appendReplacement(sb, Matcher.quoteReplacement(
                            m.group().replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1")));
                m.appendTail(sb);
                fixed = sb.toString();
                // Unchanged files are not written, so their modification times stay as they were.
                if (!fixed.equals(text)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        // classes.jar comes first, then each jar in libs; an AAR with neither gives an empty list.
        if (Files.exists(dir.resolve("classes.jar"))) out.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(out::add); }
        return out;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder are skipped, and
                // directory entries are skipped because createDirectories makes parents as needed.
                if (!out.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Manifest entries are skipped because every jar holds one at the same path and
                // each would overwrite the last.
                if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order sorts a path's children before the path itself, so files are deleted
            // before their folders; the list is collected first so the walk is closed over a fixed
            // set.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
