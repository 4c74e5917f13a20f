/*
 * Prepares an Android project's resources for a plain aapt package run, then rebuilds the R
 * classes and Robolectric settings from aapt's output. main runs a fixed order: load framework
 * names and attribute ids, gather macros, copy and clean each library's res and the app res, merge
 * manifests, run aapt, then read the R.txt files back. The static framework, frameworkAttrIds and
 * macros collections are filled first and read by every later step, so loadFramework and
 * collectMacros must run before copySanitised or mergeManifests. Symbols holds one R.txt, and
 * writeR emits one class per package using aapt's own ids.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The aapt step of the build (what the Android Gradle plugin does, for Debian's aapt v1):
 * sanitises every AAR's res for framework API 29, merges the manifests, packages the resources,
 * writes the R classes (project packages with every symbol, each library package with its own R.txt names)
 * and Robolectric's test_config.properties.
 * Arguments: key=value pairs: manifest, res, assets, aars (comma list of folders of unpacked AARs),
 * androidAll, out, gen, testResources, packages (comma list of the project's own R packages).
 */
public class AndroidRes {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Set<String> framework = new HashSet<>();           // "attr/name", "style/name", ...
    static final Map<String, Integer> frameworkAttrIds = new HashMap<>(); // android.R.attr of API 35
    /**
     * Matches framework references: group 1 is the optional type and group 2 the name.
     * "?android:attr/textColor" gives attr and textColor, "@+android:id/x" gives id and x, and
     * "?android:textColor" leaves group 1 empty.
     */
    static final Pattern REF = Pattern.compile("[@?]\\+?android:(?:(\\w+)/)?([\\w.]+)");

    public static void main(String[] a) throws Exception {
        Map<String, String> arg = new HashMap<>();
        // Each argument is split at its first '='. One with no '=' throws, a repeated key keeps
        // its last value, and a missing key later makes Paths.get fail on null.
        for (String s : a) { int i = s.indexOf('='); arg.put(s.substring(0, i), s.substring(i + 1)); }
        Path out = Paths.get(arg.get("out")), gen = Paths.get(arg.get("gen"));
        Path appRes = Paths.get(arg.get("res")), assets = Paths.get(arg.get("assets"));
        // Both outputs are wiped first so nothing from an earlier run, such as a library folder
        // since removed, is left for aapt or the compiler to pick up.
        deleteTree(out); deleteTree(gen);
        Files.createDirectories(out); Files.createDirectories(gen);
        loadFramework(arg.get("androidAll"));

        List<Path> aars = new ArrayList<>();
        // Listed folders that don't exist are skipped. Each folder's subfolders are sorted, and
        // this order later decides the -S order and which asset copy wins.
        for (String dir : arg.get("aars").split(","))
            if (Files.isDirectory(Paths.get(dir)))
                try (Stream<Path> s = Files.list(Paths.get(dir))) { s.filter(Files::isDirectory).sorted().forEach(aars::add); }

        // 1. sanitised copies of library res (aapt v1 knows no macros: they are expanded in place)
        for (Path aar : aars) collectMacros(aar.resolve("res"));
        // Macros of all AARs are gathered before any copy because expand, run inside
        // copySanitised, reads the shared macros map. A name defined twice keeps the body from the
        // later AAR.
        List<Path> resDirs = new ArrayList<>();
        Path sanitised = out.resolve("aar-res");
        for (Path aar : aars) {
            Path res = aar.resolve("res");
            // A library without res, or with only empty folders, gets no copy and no -S entry.
            if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
            // The copy is named after the AAR folder, so each library's files stay apart under
            // aar-res.
            Path dst = sanitised.resolve(aar.getFileName().toString());
            copySanitised(res, dst);
            resDirs.add(dst);
        }
        Path appCopy = out.resolve("app-res");
        // The app copy folder is created even when the app has no res, so the first -S argument
        // names an existing folder.
        Files.createDirectories(appCopy);
        if (Files.isDirectory(appRes)) copySanitised(appRes, appCopy);

        // 2. manifest
        String appPackage = mergeManifests(Paths.get(arg.get("manifest")), aars, out.resolve("AndroidManifest.xml"));

        // 3. aapt
        Path apk = out.resolve("resources.ap_");
        Path aaptGen = out.resolve("aapt-gen");
        Files.createDirectories(aaptGen);
        // --output-text-symbols makes aapt write R.txt into out, which step 4 reads.
        // --auto-add-overlay lets resources found only in later -S folders be added rather than
        // rejected.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--no-crunch", "--auto-add-overlay",
                "-M", out.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-F", apk.toString(),
                "-J", aaptGen.toString(), "--output-text-symbols", out.toString(), "-S", appCopy.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path mergedAssets = out.resolve("assets");
        Files.createDirectories(mergedAssets);
        // Assets merge into one folder under copyTree's first-copy-wins rule: app assets first,
        // then each AAR in list order.
        if (Files.isDirectory(assets)) copyTree(assets, mergedAssets);
        for (Path aar : aars) if (Files.isDirectory(aar.resolve("assets"))) copyTree(aar.resolve("assets"), mergedAssets);
        // -A is passed only when at least one asset file exists.
        if (!isEmptyTree(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The combined output is read to the end before waitFor so a full pipe can't stall aapt.
        // It is printed only when aapt exits non-zero.
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) { System.err.println(log); throw new IllegalStateException("aapt failed"); }

        // 4. R classes
        Symbols all = Symbols.read(out.resolve("R.txt"));
        // Holds the union of each styleable's children, by name, across the app's R.txt and every
        // library R.txt, in first-seen order.
        Map<String, List<String>> styleChildren = new LinkedHashMap<>();
        all.collectStyleables(styleChildren);
        Map<String, Symbols> libs = new TreeMap<>();
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt");
            if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0) continue;
            Symbols s = Symbols.read(rtxt);
            s.collectStyleables(styleChildren);
            // Libraries are keyed by their manifest package. AARs sharing a package have their
            // symbols merged with plus, and the TreeMap writes them in package-name order.
            libs.merge(packageOf(aar.resolve("AndroidManifest.xml")), s, Symbols::plus);
        }
        Map<String, int[]> styleArrays = new HashMap<>();
        Map<String, Integer> styleIndex = new HashMap<>();
        for (Map.Entry<String, List<String>> e : styleChildren.entrySet()) {
            List<long[]> kids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String child : e.getValue()) {
                // A child named "android_x" is framework attribute x, looked up in the
                // android.R$attr ids. Otherwise, or if the framework lacks it, the id comes from
                // aapt's R.txt. Children with no id at all are left out.
                Integer id = child.startsWith("android_") ? frameworkAttrIds.get(child.substring(8)) : all.values.get("attr/" + child);
                if (id == null) id = all.values.get("attr/" + child);
                if (id == null) continue;
                // Each pair holds the id as unsigned, so sorting follows raw hex order, plus the
                // child's position in names.
                kids.add(new long[]{Integer.toUnsignedLong(id), names.size()});
                names.add(child);
            }
            // Arrays are sorted by attribute id, and each index constant is the child's position
            // after sorting. Children a (0x7f010002) and android_textSize (0x01010095) give
            // {0x01010095, 0x7f010002}, with android_textSize at 0 and a at 1.
            kids.sort(Comparator.comparingLong(k -> k[0]));
            int[] arr = new int[kids.size()];
            for (int i = 0; i < kids.size(); i++) {
                arr[i] = (int) kids.get(i)[0];
                styleIndex.put(e.getKey() + "_" + names.get((int) kids.get(i)[1]), i);
            }
            styleArrays.put(e.getKey(), arr);
        }
        // Project packages all get the full symbol set. The LinkedHashSet drops repeats, and the
        // empty entry from a missing or empty packages argument is removed.
        Set<String> own = new LinkedHashSet<>();
        own.add(appPackage);
        own.addAll(Arrays.asList(arg.getOrDefault("packages", "").split(",")));
        own.remove("");
        for (String pkg : own) writeR(gen, pkg, all, all, styleArrays, styleIndex);
        // A library package equal to a project package is not written again, so each package gets
        // one R.java.
        for (Map.Entry<String, Symbols> e : libs.entrySet())
            if (!own.contains(e.getKey())) writeR(gen, e.getKey(), e.getValue(), all, styleArrays, styleIndex);

        // 5. Robolectric
        Path tr = Paths.get(arg.get("testResources")).resolve("com/android/tools");
        Files.createDirectories(tr);
        Files.writeString(tr.resolve("test_config.properties"),
                "android_merged_manifest=" + out.resolve("AndroidManifest.xml").toAbsolutePath() + "\n" +
                "android_merged_assets=" + mergedAssets.toAbsolutePath() + "\n" +
                "android_resource_apk=" + apk.toAbsolutePath() + "\n" +
                "android_custom_package=" + appPackage + "\n");
        System.out.println("AndroidRes: " + resDirs.size() + " library res folders, " + libs.size() + " library R classes");
    }

    // ---------- framework ----------
    static void loadFramework(String androidAll) throws Exception {
        // Each "spec resource" line of aapt's dump names one framework resource, stored as
        // "type/name" in framework, e.g. "attr/textColor".
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/([\\w.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) framework.add(m.group(1) + "/" + m.group(2));
            }
        }
        // The output is read to its end before waitFor; the exit code is not checked.
        p.waitFor();
        // A null parent limits the loader to the given jar, so android.R$attr comes from that jar
        // and not the running classpath. Each public static field's int becomes that attribute's
        // id.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            for (java.lang.reflect.Field f : cl.loadClass("android.R$attr").getFields())
                frameworkAttrIds.put(f.getName(), f.getInt(null));
        }
    }

    /**
     * Maps a macro name to its body text. It is shared by all libraries, filled by collectMacros
     * and read by expand.
     */
    static final Map<String, String> macros = new HashMap<>();
    static final Pattern MACRO = Pattern.compile("@macro/(\\w+)");

    static void collectMacros(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files in folders whose name starts with "values" are scanned, and every
            // <macro> element in them is recorded.
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                NodeList l = parse(f).getElementsByTagName("macro");
                for (int i = 0; i < l.getLength(); i++) {
                    Element m = (Element) l.item(i);
                    macros.put(m.getAttribute("name"), m.getTextContent().trim());
                }
            }
        }
    }

    static String expand(String v) {
        // Up to five passes let a macro whose body is another macro resolve: @macro/a to @macro/b
        // to @dimen/x takes two passes. Unknown names stay as written, a cycle stops after the
        // fifth pass, and quoteReplacement keeps '$' and '\' literal.
        for (int i = 0; i < 5 && v.contains("@macro/"); i++)
            v = MACRO.matcher(v).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return v;
    }

    static boolean knownRef(String value) {
        Matcher m = REF.matcher(value);
        // Every android reference in the value must name a known framework resource, with a
        // missing type meaning attr. A value with no such reference counts as known.
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!framework.contains(type + "/" + m.group(2))) return false;
        }
        return true;
    }

    // ---------- res sanitising ----------
    static void copySanitised(Path src, Path dst) throws Exception {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = dst.resolve(src.relativize(f).toString());
                String folder = f.getParent().getFileName().toString();
                // The first "-vN" in the folder name gives its API level. Folders at 30 or above
                // are skipped entirely, so values-v31 is dropped while drawable-v21 is kept.
                Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue; // framework 29: no newer folders
                Files.createDirectories(t.getParent());
                // XML outside raw folders is parsed, cleaned and rewritten. Everything else,
                // including raw XML, is copied byte for byte.
                if (f.toString().endsWith(".xml") && !folder.startsWith("raw")) {
                    Document d = parse(f);
                    sanitise(d.getDocumentElement(), folder.startsWith("values"));
                    write(d, t);
                } else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void sanitise(Element e, boolean values) {
        NamedNodeMap attrs = e.getAttributes();
        // Attributes are walked from the end so removing one doesn't shift those still to visit.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr at = (Attr) attrs.item(i);
            at.setValue(expand(at.getValue()));
            // Outside values, "@id/x" becomes "@+id/x" so aapt creates the id where it is used
            // instead of needing a declaration.
            if (!values && at.getValue().startsWith("@id/")) at.setValue("@+" + at.getValue().substring(1));
            // An attribute is dropped if it is in the android namespace but isn't a framework
            // attr, or if its value references a framework resource this framework lacks.
            boolean bad = ANDROID_NS.equals(at.getNamespaceURI()) && !framework.contains("attr/" + at.getLocalName());
            if (bad || !knownRef(at.getValue())) e.removeAttributeNode(at);
        }
        List<Node> kids = new ArrayList<>();
        // Children are copied to a list first because replaceChild and removeChild below change
        // the sibling chain being walked.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) kids.add(n);
        for (Node n : kids) {
            if (n instanceof Text) n.setNodeValue(expand(n.getNodeValue()));
            if (!(n instanceof Element)) continue;
            Element c = (Element) n;
            if (values) {
                String tag = c.getTagName(), name = c.getAttribute("name");
                // A percent dimen is rewritten as <item type="dimen" format="fraction"> with the
                // same text. Replaced elements are not visited further.
                if (tag.equals("dimen") && c.getTextContent().trim().endsWith("%")) {
                    Element item = c.getOwnerDocument().createElement("item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                    item.setAttribute("name", name);
                    item.setTextContent(c.getTextContent().trim());
                    e.replaceChild(item, c);
                    continue;
                }
                // <id name="x"/> becomes <item type="id" name="x"/>, the same id in item form.
                if (tag.equals("id")) {
                    Element item = c.getOwnerDocument().createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", name);
                    e.replaceChild(item, c);
                    continue;
                }
                // These tags are removed outright, together with their contents.
                if (tag.equals("macro") || tag.equals("overlayable") || tag.equals("staging-public-group")
                        || tag.equals("staging-public-group-final")) { e.removeChild(c); continue; }
                // Redeclarations of android attributes, and style items setting them, are dropped
                // when the framework has no such attr.
                if ((tag.equals("attr") || tag.equals("item")) && name.startsWith("android:")
                        && !framework.contains("attr/" + name.substring(8))) { e.removeChild(c); continue; }
                // A leaf element whose text references an unknown framework resource is dropped.
                // Elements with child elements stay, and their children are checked in the
                // recursion.
                if (!knownRef(c.getTextContent()) && c.getElementsByTagName("*").getLength() == 0) { e.removeChild(c); continue; }
                // A kept android attr redeclaration loses its format, leaving the format to the
                // framework's own definition.
                if (tag.equals("attr") && name.startsWith("android:")) c.removeAttribute("format");
                // A style whose parent is an unknown framework style keeps its items but loses the
                // parent.
                if (tag.equals("style") && c.hasAttribute("parent") && !knownRef(c.getAttribute("parent"))) c.removeAttribute("parent");
            }
            // Recursion keeps the same values flag, so nested elements such as a style's <item>
            // children get the same checks.
            sanitise(c, values);
        }
    }

    // ---------- manifest ----------
    static String mergeManifests(Path appManifest, List<Path> aars, Path out) throws Exception {
        // The app manifest is the base document; library entries are added into it, and its
        // package attribute is returned.
        Document app = parse(appManifest);
        Element root = app.getDocumentElement();
        String pkg = root.getAttribute("package");
        Element application = (Element) root.getElementsByTagName("application").item(0);
        Map<String, Element> components = new HashMap<>();
        Set<String> perms = new HashSet<>();
        // App components are keyed by android:name exactly as written in the app manifest. Library
        // names are made absolute before lookup.
        for (Element c : children(application)) components.put(c.getAttributeNS(ANDROID_NS, "name"), c);
        for (Element c : children(root)) if (c.getTagName().equals("uses-permission")) perms.add(c.getAttributeNS(ANDROID_NS, "name"));
        for (Path aar : aars) {
            Path m = aar.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(m)) continue;
            Document lib = parse(m);
            String libPkg = lib.getDocumentElement().getAttribute("package");
            for (Element c : children(lib.getDocumentElement())) {
                if (c.getTagName().equals("uses-permission")) {
                    // ${applicationId} in a library permission becomes the app package. Each
                    // permission name is added once, placed before <application>.
                    String n = fill(c.getAttributeNS(ANDROID_NS, "name"), pkg);
                    if (perms.add(n)) {
                        Element u = app.createElement("uses-permission");
                        u.setAttributeNS(ANDROID_NS, "android:name", n);
                        root.insertBefore(u, application);
                    }
                }
                // From a library, only permissions and the application's components are taken;
                // other manifest elements are ignored.
                if (!c.getTagName().equals("application")) continue;
                for (Element comp : children(c)) {
                    if (!Set.of("activity", "activity-alias", "service", "receiver", "provider").contains(comp.getTagName())) continue;
                    String name = comp.getAttributeNS(ANDROID_NS, "name");
                    // Library names are made absolute with the library package: in lib.pkg, ".Foo"
                    // and "Foo" both become lib.pkg.Foo, while "a.b.Foo" stays.
                    if (name.startsWith(".")) name = libPkg + name;
                    else if (!name.contains(".")) name = libPkg + "." + name;
                    Element have = components.get(name);
                    // A component already present keeps its own attributes and only gains the
                    // library's meta-data children.
                    if (have != null) {
                        for (Element md : children(comp))
                            if (md.getTagName().equals("meta-data")) have.appendChild(app.importNode(md, true));
                        continue;
                    }
                    Element imported = (Element) app.importNode(comp, true);
                    imported.setAttributeNS(ANDROID_NS, "android:name", name);
                    // Imported components get the absolute name and have ${applicationId} filled
                    // in every attribute, at any depth.
                    fillAll(imported, pkg);
                    application.appendChild(imported);
                    components.put(name, imported);
                }
            }
        }
        // The whole merged manifest then gets the same non-values cleaning as layouts, dropping
        // android attributes the framework lacks.
        sanitise(root, false);
        Files.createDirectories(out.getParent());
        write(app, out);
        return pkg;
    }

    static String fill(String s, String pkg) { return s.replace("${applicationId}", pkg); }

    static void fillAll(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        // Only attribute values are filled; text content is left as is.
        for (int i = 0; i < attrs.getLength(); i++) ((Attr) attrs.item(i)).setValue(fill(attrs.item(i).getNodeValue(), pkg));
        for (Element c : children(e)) fillAll(c, pkg);
    }

    static String packageOf(Path manifest) throws Exception {
        return parse(manifest).getDocumentElement().getAttribute("package");
    }

    // ---------- R ----------
    static class Symbols {
        final Map<String, Integer> values = new LinkedHashMap<>();            // "type/name" -> id
        final Map<String, List<String>> styleables = new LinkedHashMap<>();   // name -> children

        static Symbols read(Path rtxt) throws IOException {
            Symbols s = new Symbols();
            String current = null;
            for (String line : Files.readAllLines(rtxt)) {
                // R.txt lines read "int type name value" or "int[] styleable Name { ... }". The
                // limit of 4 keeps the brace list in one piece, and shorter lines are ignored.
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // An int[] line opens a styleable. Following "int styleable Name_child index"
                // lines add the child to it, with an android attribute appearing as android_x.
                if (p[0].equals("int[]")) s.styleables.putIfAbsent(current = p[2], new ArrayList<>());
                else if (p[1].equals("styleable")) {
                    if (current != null && p[2].startsWith(current + "_")) s.styleables.get(current).add(p[2].substring(current.length() + 1));
                } else s.values.put(p[1] + "/" + p[2], Integer.decode(p[3].trim()));
            }
            return s;
        }

        void collectStyleables(Map<String, List<String>> into) {
            for (Map.Entry<String, List<String>> e : styleables.entrySet()) {
                // Children are merged by name into the shared map without repeats, so a styleable
                // gets every attribute listed by the app or any library.
                List<String> l = into.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                for (String c : e.getValue()) if (!l.contains(c)) l.add(c);
            }
        }

        /**
         * Mutates and returns this: o's ids replace equal keys, and styleable child lists are
         * concatenated.
         */
        Symbols plus(Symbols o) {
            values.putAll(o.values);
            o.styleables.forEach((k, v) -> styleables.merge(k, v, (x, y) -> { x.addAll(y); return x; }));
            return this;
        }
    }

    static void writeR(Path gen, String pkg, Symbols names, Symbols all, Map<String, int[]> arrays, Map<String, Integer> index) throws IOException {
        // The TreeMap groups fields by type, so nested classes come out in alphabetical type
        // order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : names.values.keySet()) {
            // Ids come from aapt's R.txt (all), not from the library's own R.txt; names aapt
            // didn't produce are skipped. For example, string/app_name at 0x7f0c0001 becomes
            // "public static final int app_name = 0x7f0c0001;" in class string.
            Integer id = all.values.get(key);
            if (id == null) continue;
            String[] tn = key.split("/");
            types.computeIfAbsent(tn[0], k -> new StringBuilder())
                    .append("    public static final int ").append(tn[1]).append(" = 0x").append(Integer.toHexString(id)).append(";\n");
        }
        for (Map.Entry<String, List<String>> e : names.styleables.entrySet()) {
            // The array is the merged, sorted one built in main, so a library and the project see
            // the same array. A styleable with no entry is skipped.
            int[] arr = arrays.get(e.getKey());
            if (arr == null) continue;
            StringBuilder b = types.computeIfAbsent("styleable", k -> new StringBuilder());
            b.append("    public static final int[] ").append(e.getKey()).append(" = {")
                    .append(Arrays.stream(arr).mapToObj(v -> "0x" + Integer.toHexString(v)).collect(Collectors.joining(","))).append("};\n");
            for (String c : e.getValue()) {
                Integer i = index.get(e.getKey() + "_" + c);
                // An index constant is emitted only if that child made it into the sorted array.
                if (i != null) b.append("    public static final int ").append(e.getKey()).append('_').append(c).append(" = ").append(i).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, b) -> src.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
        src.append("}\n");
        // The path follows the package: com.example gives gen/com/example/R.java.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src);
    }

    // ---------- xml + files ----------
    static DocumentBuilder builder;

    static Document parse(Path f) throws Exception {
        // One DocumentBuilder is built lazily and reused. Namespace awareness is needed for
        // getAttributeNS and getNamespaceURI to see the android namespace.
        if (builder == null) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            builder = dbf.newDocumentBuilder();
        }
        return builder.parse(f.toFile());
    }

    static void write(Document d, Path f) throws Exception {
        // The default transformer copies the DOM unchanged to the file.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(d), new StreamResult(f.toFile()));
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        // Returns direct element children only, in document order; text and comments are skipped.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static boolean isEmptyTree(Path p) throws IOException {
        // Directories that contain no files count as empty.
        try (Stream<Path> s = Files.walk(p)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = dst.resolve(src.relativize(f).toString());
                Files.createDirectories(t.getParent());
                // An existing file is not replaced, so the first source copied into dst wins.
                if (!Files.exists(t)) Files.copy(f, t);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every entry before the folder holding it, so each folder is empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
