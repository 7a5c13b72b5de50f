/*
 * Builds the app's compiled resources with aapt1 so that their ids match the committed R.java
 * files and the AAR classes find their own. main runs its steps in order and shares state through
 * target/. Unpacked AARs feed rewritten res copies, the committed R files become a public.xml that
 * pins ids, and aapt packages everything into resources.ap_. The binary walks (swapTable, swapXml)
 * then trade the attr and anim type ids back, in the package and in R.txt. The checks and the
 * generated R classes read the swapped R.txt, so they must run after swapApk, and markers named
 * .done let a rerun skip unpacking and rewriting.
 */
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Resource step of the Maven build (run as `java build/Res.java <android-all.jar>` from the project root):
 * unpacks the AARs in target/aar (classes into target/classes, res/ rewritten for Debian's aapt1),
 * packages src/main/res with every AAR's res into target/resources.ap_ with the ids of the committed
 * R.java files pinned, writes an R class per AAR package, checks the committed ids and writes
 * Robolectric's test_config.properties.
 */
public class Res {
    /**
     * All paths are relative, so the program must be started in the project root.
     */
    static final Path T = Paths.get("target");
    static final String APP = "com.zenrelor.xavi.weefine";
    static final String[] COMMITTED_R = {"src/main/java/com/zenrelor/xavi/weefine/R.java", "src/main/java/com/kelin/photoselector/R.java"};
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path aarDir = T.resolve("aar"), x = T.resolve("aar-x"), classes = T.resolve("classes");
        Files.createDirectories(classes);
        // 1. unpack each AAR once: classes.jar and libs/*.jar into target/classes, res/ kept aside
        Map<String, String> packages = new TreeMap<>(); // aar name -> its package
        List<Path> aarRes = new ArrayList<>();
        for (Path aar : list(aarDir)) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = x.resolve(name);
            // The marker is written last, so an unpack cut short is redone in full on the next
            // run; delete target/aar-x/<name> to force it.
            if (!Files.exists(out.resolve(".done"))) {
                unzip(aar, out);
                // classes.jar and every jar under libs/ share one output tree; a class present in
                // two jars keeps whichever copy was unzipped last.
                for (Path jar : Stream.concat(Stream.of(out.resolve("classes.jar")), list(out.resolve("libs")).stream()).toList())
                    if (Files.exists(jar)) unzip(jar, classes);
                // Removed after each AAR, so no jar's module descriptor is left in target/classes.
                Files.deleteIfExists(classes.resolve("module-info.class"));
                Files.deleteIfExists(classes.resolve("META-INF/versions/9/module-info.class"));
                Files.writeString(out.resolve(".done"), "");
            }
            // Only the first package attribute in the manifest counts; an AAR whose manifest has
            // none is left out of packages and gets no R class in step 8.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
            if (m.find()) packages.put(name, m.group(1));
            // An AAR with an empty or missing res/ joins neither the rewrite nor the packaging.
            if (Files.isDirectory(out.resolve("res")) && list(out.resolve("res")).size() > 0) aarRes.add(out.resolve("res"));
        }
        // 2. aapt1 syntax for the AAR resources (copies under target/aar-res)
        Path fixedRoot = T.resolve("aar-res");
        List<Path> fixed = new ArrayList<>();
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // Macros are gathered from every AAR before any file is rewritten, so a reference can
        // resolve to a macro defined in another AAR; on a repeated name the file walked later
        // wins.
        for (Path r : aarRes) for (Path f : walk(r)) if (f.toString().endsWith(".xml")) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // One marker covers all AARs: once target/aar-res/.done exists, no AAR is rewritten again,
        // even if its res changed, until that directory is deleted.
        boolean stale = !Files.exists(fixedRoot.resolve(".done"));
        for (Path r : aarRes) {
            // The copy is named after the AAR's own directory, e.g. target/aar-x/foo/res becomes
            // target/aar-res/foo.
            Path dst = fixedRoot.resolve(r.getParent().getFileName());
            fixed.add(dst);
            if (!stale) continue;
            for (Path f : walk(r)) {
                Path d = dst.resolve(r.relativize(f).toString());
                Files.createDirectories(d.getParent());
                // Non-XML files such as images are copied unchanged.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING); continue; }
                String s = Files.readString(f);
                // Macro definitions are dropped because every reference below is replaced by its
                // value.
                s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Up to three passes resolve macros that expand to other macros: @macro/a whose
                // value is @macro/b gets b's value on the second pass. An unknown name stays as
                // the original @macro/ text.
                for (int i = 0; i < 3 && s.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                    m.appendTail(sb);
                    s = sb.toString();
                }
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // Both forms of the id element, self-closing and empty, become an item of type
                    // id.
                    s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // For framework attributes the format is dropped, whether it comes before or
                    // after name.
                    s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                    s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                    // A dimen whose value ends in % is turned into a plain item of type dimen.
                    s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                } else {
                    // Outside values folders every plain id reference becomes @+id, so aapt
                    // creates any id that no values file declares.
                    s = s.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(d, s);
            }
        }
        // The marker is written only after every AAR is copied, so a failed rewrite is redone on
        // the next run.
        if (stale) { Files.createDirectories(fixedRoot); Files.writeString(fixedRoot.resolve(".done"), ""); }
        // 3. a tiny "android" package with the public ids newer than framework-res (API 29)
        Path extra = T.resolve("android-extra.apk");
        // args[0], the android-all jar, is read only when target/android-extra.apk is missing.
        if (!Files.exists(extra)) buildExtra(args[0], extra);
        // 4. pin the committed ids: public.xml from R.java, with attr and anim trading type slots
        Path appRes = Paths.get("src/main/res"), pub = T.resolve("public-res/values");
        Files.createDirectories(pub);
        List<Path> allRes = new ArrayList<>(List.of(appRes));
        allRes.addAll(fixed);
        // Keys turn dots and colons into underscores as R fields do, e.g. a style Theme.App is
        // found under style/Theme_App with its real name kept as the value.
        Map<String, String> names = resourceNames(allRes); // "type/field" -> real name
        Map<String, Long> committed = new TreeMap<>();
        Map<String, List<Long>> committedArrays = new TreeMap<>();
        // Both committed R files fill one map, so a type/field present in both keeps the value
        // from the file read last.
        for (String rf : COMMITTED_R) readR(Files.readString(Paths.get(rf)), committed, committedArrays);
        StringBuilder px = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        List<String> unpinned = new ArrayList<>();
        for (var e : committed.entrySet()) {
            String[] tn = e.getKey().split("/");
            String real = names.get(tn[0] + "/" + tn[1]);
            // A committed field with no resource in any res dir cannot be pinned; it is only
            // reported below.
            if (real == null) { unpinned.add(e.getKey()); continue; }
            // R.java holds the final ids, but aapt1 sees attr at type 1 and anim at type 4, so a
            // committed attr 0x7f040002 is pinned as 0x7f010002.
            long id = swap(e.getValue());
            // An id needs a declaring item for its public entry to name something.
            if (tn[0].equals("id")) px.append("  <item type=\"id\" name=\"").append(real).append("\"/>\n");
            px.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", tn[0], real, id));
        }
        Files.writeString(pub.resolve("public.xml"), px.append("</resources>\n").toString());
        System.out.println("res: " + unpinned.size() + " committed ids name no resource here, not pinned: " + String.join(" ", unpinned));
        // 5. package
        Path gen = T.resolve("aapt-gen"), apk = T.resolve("resources.ap_");
        // The public.xml folder is passed as one more res root (target/public-res), and
        // --auto-add-overlay lets later -S roots add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--no-crunch", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", extra.toString(), "-S", appRes.toString(),
                "-S", pub.getParent().toString()));
        for (Path f : fixed) { cmd.add("-S"); cmd.add(f.toString()); }
        // -J makes aapt write R.java files into aapt-gen, which is deleted afterwards; only the
        // R.txt from --output-text-symbols is used.
        cmd.addAll(List.of("-A", "src/main/assets", "-F", apk.toString(), "-m", "-J", gen.toString(), "--output-text-symbols", T.toString()));
        Files.createDirectories(gen);
        run(cmd);
        // 6. swap the attr and anim type ids back everywhere in the packaged file and in R.txt
        swapApk(apk);
        // The 0x7f0_ placeholder keeps the two replaces from undoing each other: 0x7f010003
        // becomes 0x7f0_10003 and then 0x7f040003, while 0x7f040003 goes the other way to
        // 0x7f010003.
        String rtxt = Files.readString(T.resolve("R.txt")).replaceAll("0x7f0([14])", "0x7f0_$1").replace("0x7f0_1", "0x7f04").replace("0x7f0_4", "0x7f01");
        Files.writeString(T.resolve("R.txt"), rtxt);
        deleteTree(gen);
        // 7. check the committed ids against the packaged table
        Map<String, Long> packed = new HashMap<>();
        Map<String, List<Long>> packedArrays = new HashMap<>();
        readRtxt(rtxt, packed, packedArrays);
        List<String> bad = new ArrayList<>();
        // Committed ids and R.txt are both in final numbering after the swap back, so they are
        // compared directly; ids the package lacks are skipped, not flagged.
        for (var e : committed.entrySet()) {
            String[] tn = e.getKey().split("/");
            Long p = packed.get(tn[0] + "/" + tn[1]);
            if (p != null && !p.equals(e.getValue())) bad.add(e.getKey() + String.format(" committed 0x%08x packaged 0x%08x", e.getValue(), p));
        }
        for (var e : committedArrays.entrySet()) {
            // readR keys arrays by field name alone and readRtxt by styleable/name, hence the
            // prefix here.
            List<Long> p = packedArrays.get("styleable/" + e.getKey());
            if (p != null && !p.equals(e.getValue())) bad.add("styleable " + e.getKey() + " differs");
        }
        // Every mismatch is printed before the build stops with status 1.
        if (!bad.isEmpty()) { bad.forEach(b -> System.err.println("res: id mismatch: " + b)); System.exit(1); }
        // 8. an R class per AAR package, from that AAR's R.txt names and the packaged ids
        Path rOut = T.resolve("generated-sources/r");
        // The folder is cleared first, so R classes of AARs no longer present do not linger.
        deleteTree(rOut);
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (var e : packages.entrySet()) {
            Path r = x.resolve(e.getKey()).resolve("R.txt");
            // The app's own package is skipped because its R.java is committed; AARs that share a
            // package merge into one set and one R class.
            if (e.getValue().equals(APP) || !Files.exists(r)) continue;
            Set<String> set = byPackage.computeIfAbsent(e.getValue(), k -> new TreeSet<>());
            for (String line : Files.readAllLines(r)) {
                String[] p = line.split(" ");
                // A line like "int attr foo 0x7f040001" adds attr/foo, and an "int[] styleable Bar
                // {...}" line adds styleable/Bar.
                if (p.length >= 3) set.add(p[1] + "/" + p[2]);
            }
        }
        for (var e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String tn : e.getValue()) {
                String[] p = tn.split("/");
                StringBuilder sb = types.computeIfAbsent(p[0], k -> new StringBuilder());
                // Values come from the packaged table, not from the AAR's R.txt, so the class
                // matches resources.ap_; a name the package lacks is dropped.
                if (packed.containsKey(tn)) sb.append(String.format("    public static final int %s = 0x%08x;\n", p[1], packed.get(tn)));
                else if (packedArrays.containsKey(tn)) sb.append("    public static final int[] " + p[1] + " = {" + packedArrays.get(tn).stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(",")) + "};\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (var t : types.entrySet()) src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            Path f = rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src.append("}\n").toString());
        }
        // 9. where Robolectric finds the resources
        Path cfg = T.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + apk.toAbsolutePath() + "\nandroid_merged_assets=" + Paths.get("src/main/assets").toAbsolutePath()
                + "\nandroid_custom_package=" + APP + "\n");
    }

    /** attr (0x7f04) and anim (0x7f01) trade type ids, as aapt1 wants attr first. */
    static long swap(long id) {
        // t is the type byte, bits 16 to 23.
        long t = (id >> 16) & 0xff;
        // Only ids of package 0x7f with type 1 or 4 change; 0x01040000 or 0x7f020005 are returned
        // as they are.
        if ((id >>> 24) != 0x7f || (t != 1 && t != 4)) return id;
        // The mask keeps the package and entry bits and replaces the type: 0x7f040012 becomes
        // 0x7f010012, and back again.
        return (id & 0xff00ffffL) | ((t == 1 ? 4L : 1L) << 16);
    }

    /**
     * Masking to an unsigned long keeps a negative int such as -1 from sign-extending; it reads as
     * 0xffffffff and comes back unchanged.
     */
    static int swapI(int v) { return (int) swap(v & 0xffffffffL); }

    static void swapApk(Path apk) throws IOException {
        // The rewritten zip goes to a temporary sibling and replaces the apk only after both files
        // are closed.
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                // Each entry is read whole so that the buffer can be patched in place before it is
                // written.
                byte[] b = in.getInputStream(e).readAllBytes();
                // resources.arsc gets the table walk, and .xml entries that begin with the
                // little-endian chunk type 3 get the XML walk; any other .xml is copied byte for
                // byte.
                if (e.getName().equals("resources.arsc")) swapTable(ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN));
                else if (e.getName().endsWith(".xml") && b.length > 8 && b[0] == 3 && b[1] == 0) swapXml(ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN));
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // Entries keep their original method, and ZipOutputStream needs the size,
                // compressed size and CRC up front for STORED entries.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32(); crc.update(b);
                    n.setSize(b.length); n.setCompressedSize(b.length); n.setCrc(crc.getValue());
                }
                out.putNextEntry(n); out.write(b); out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * These are the data types whose value is a resource id; all other values are left alone.
     */
    static boolean isRef(int dataType) { return dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8; }

    static void swapValue(ByteBuffer b, int at) { // Res_value: size u16, res0 u8, dataType u8, data u32
        // The value's type sits at offset 3 and its data word at offset 4.
        if (isRef(b.get(at + 3) & 0xff)) b.putInt(at + 4, swapI(b.getInt(at + 4)));
    }

    static void swapTable(ByteBuffer b) {
        // A chunk header keeps its header size at offset 2 and its total size at offset 4; the
        // walk starts after the table header and steps from chunk to chunk.
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            // Only the package whose id word is 0x7f is patched, so ids of any other package in
            // the table keep their types.
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) swapPackage(b, pos, hs, size);
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg, int hs, int size) {
        // The word read sits past the 8-byte chunk header, the 4-byte package id and a 256-byte
        // name field.
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256); // offset of the type string pool
        // offsets points at the type string pool's offset table, which follows the pool's header.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int o1 = b.getInt(offsets), o4 = b.getInt(offsets + 12);
        // Strings 0 and 3 name type ids 1 and 4, so exchanging their offsets makes each type name
        // follow its traded id.
        b.putInt(offsets, o4); b.putInt(offsets + 12, o1);
        // Child chunks start after the package header, and each step adds the chunk's own size.
        for (int pos = pkg + hs; pos < pkg + size; ) {
            int type = b.getShort(pos) & 0xffff, chs = b.getShort(pos + 2) & 0xffff, csize = b.getInt(pos + 4);
            // Both chunk kinds carry their type id in the byte at offset 8, which is traded like
            // the ids.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == 1 || id == 4) b.put(pos + 8, (byte) (id == 1 ? 4 : 1));
            }
            if (type == 0x0201) {
                // There are count entries, with an offset table right after the chunk header and
                // the entry data beginning at start.
                int count = b.getInt(pos + 12), start = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(pos + chs + 4 * i);
                    // An offset of -1 marks an entry absent in this configuration.
                    if (off == -1) continue;
                    int e = start + off, esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                    // With flag bit 1 set, the entry holds a parent id at +8, a count at +12 and
                    // that many 12-byte pairs after its header, each a name id and a value;
                    // otherwise one value follows the header.
                    if ((flags & 1) != 0) {
                        b.putInt(e + 8, swapI(b.getInt(e + 8)));
                        int n = b.getInt(e + 12);
                        for (int j = 0, m = e + esize; j < n; j++, m += 12) {
                            b.putInt(m, swapI(b.getInt(m)));
                            swapValue(b, m + 4);
                        }
                    } else swapValue(b, e + esize);
                }
            }
            pos += csize;
        }
    }

    static void swapXml(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            // Chunks of type 0x0180 hold nothing but 4-byte ids after their header, and all of
            // them pass through swapI.
            if (type == 0x0180) for (int i = pos + hs; i < pos + size; i += 4) b.putInt(i, swapI(b.getInt(i)));
            if (type == 0x0102) {
                // For 0x0102 chunks, the extension after the header gives the first attribute's
                // offset, the attribute size and the attribute count.
                int ext = pos + hs, start = b.getShort(ext + 8) & 0xffff, asize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                // Each attribute's typed value starts 12 bytes into the attribute.
                for (int i = 0; i < count; i++) swapValue(b, ext + start + i * asize + 12);
            }
            // A 0x0104 chunk holds one typed value 4 bytes past its header.
            if (type == 0x0104) swapValue(b, pos + hs + 4);
            pos += size;
        }
    }

    /** "type/field" -> the real resource name, from every res dir (styles may hold dots). */
    static Map<String, String> resourceNames(List<Path> dirs) throws IOException {
        Map<String, String> out = new HashMap<>();
        // Matches any element's opening tag that has a name attribute; tags without one are
        // skipped.
        Pattern named = Pattern.compile("<(\\w[\\w-]*)\\s+[^>]*?name=\"([^\"]+)\"[^>]*?>");
        Pattern typeAttr = Pattern.compile("type=\"([^\"]+)\"");
        Pattern newId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path dir : dirs) for (Path f : walk(dir)) {
            // The resource type is the folder name up to its first dash, so drawable-hdpi gives
            // drawable.
            String folder = f.getParent().getFileName().toString(), type = folder.split("-")[0];
            String file = f.getFileName().toString();
            if (type.equals("values")) {
                // Styleables are cut out first so that their inner attr, enum and flag elements
                // are not read as top-level resources; they are handled below.
                String s = Files.readString(f).replaceAll("(?s)<declare-styleable.*?</declare-styleable>", "");
                Matcher m = named.matcher(s);
                while (m.find()) {
                    String tag = m.group(1), t = tag;
                    // An item takes its type from its type attribute and is skipped without one.
                    if (tag.equals("item")) { Matcher ta = typeAttr.matcher(m.group()); if (!ta.find()) continue; t = ta.group(1); }
                    else if (tag.equals("string-array") || tag.equals("integer-array")) t = "array";
                    else if (tag.equals("public") || tag.equals("java-symbol")) continue;
                    // A later file overwrites an earlier one for the same key.
                    out.put(t + "/" + m.group(2).replace('.', '_').replace(':', '_'), m.group(2));
                }
                // Attrs declared inside a styleable become attr resources too; only names of
                // letters, digits and underscores match, so android: attrs are left out.
                for (Matcher ds = Pattern.compile("<declare-styleable[^>]*>(?s)(.*?)</declare-styleable>").matcher(Files.readString(f)); ds.find(); )
                    for (Matcher a = Pattern.compile("<attr\\s+name=\"([A-Za-z0-9_]+)\"").matcher(ds.group(1)); a.find(); )
                        out.put("attr/" + a.group(1), a.group(1));
                for (Matcher en = Pattern.compile("<(?:enum|flag)\\s+name=\"([A-Za-z0-9_]+)\"").matcher(Files.readString(f)); en.find(); )
                    out.put("id/" + en.group(1), en.group(1)); // aapt1 makes an id of each enum and flag name
            } else {
                // Files outside values are named by their file name up to its first dot, so
                // layout/main.xml gives layout/main and bg.9.png gives bg.
                String base = file.replaceAll("\\..*$", "");
                out.put(type + "/" + base, base);
                // Ids created with @+id in layouts and other XML are added as well.
                if (file.endsWith(".xml")) for (Matcher m = newId.matcher(Files.readString(f)); m.find(); ) out.put("id/" + m.group(1), m.group(1));
            }
        }
        return out;
    }

    static void readR(String src, Map<String, Long> ids, Map<String, List<Long>> arrays) {
        // type follows the latest class header seen, so each int is filed under the nested class
        // that precedes it.
        String type = null;
        // One pattern covers class headers, int fields in hex or decimal, and int[] initialisers;
        // Long.decode reads both number forms.
        Matcher m = Pattern.compile("class (\\w+)|int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;|int\\[\\]\\s*(\\w+)\\s*=\\s*\\{([^}]*)\\}").matcher(src);
        while (m.find()) {
            // Styleable ints are attribute indices, not ids, so they are skipped; int[] arrays are
            // stored by field name only, with the empty item after a trailing comma dropped.
            if (m.group(1) != null) type = m.group(1);
            else if (m.group(2) != null && !type.equals("styleable")) ids.put(type + "/" + m.group(2), Long.decode(m.group(3)));
            else if (m.group(4) != null) arrays.put(m.group(4), Arrays.stream(m.group(5).split(",")).map(String::trim).filter(v -> !v.isEmpty()).map(Long::decode).toList());
        }
    }

    static void readRtxt(String txt, Map<String, Long> ids, Map<String, List<Long>> arrays) {
        for (String line : txt.split("\n")) {
            // The limit of 4 keeps an array's "{ a, b }" whole in p[3]; shorter lines, such as a
            // trailing blank, are skipped.
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // Braces are stripped before the array values are split; every other line, styleable
            // indices included, lands in ids under type/name.
            if (p[0].equals("int[]")) arrays.put("styleable/" + p[2], Arrays.stream(p[3].replaceAll("[{}]", "").split(",")).map(String::trim).filter(v -> !v.isEmpty()).map(Long::decode).toList());
            else if (!p[1].equals("styleable")) ids.put(p[1] + "/" + p[2], Long.decode(p[3].trim()));
            else ids.put("styleable/" + p[2], Long.decode(p[3].trim()));
        }
    }

    /** Public ids of android.R in android-all that framework-res (API 29) lacks, as a package "android". */
    static void buildExtra(String androidAll, Path out) throws Exception {
        Set<String> have = new HashSet<>();
        // aapt's dump prints one spec line per framework resource, and their type/name pairs are
        // what framework-res already has.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Matcher spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):").matcher(new String(p.getInputStream().readAllBytes()));
        while (spec.find()) have.add(spec.group(1) + "/" + spec.group(2));
        // The output was read to the end before waitFor, so a full pipe cannot block the child.
        p.waitFor();
        Path dir = T.resolve("android-extra");
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // A null parent keeps android.R from resolving through this program's class path; only the
        // android-all jar and the bootstrap classes are seen.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color")) {
                for (var f : cl.loadClass("android.R$" + type).getFields()) {
                    // Only int fields are ids, and fields that framework-res already defines are
                    // skipped.
                    if (f.getType() != int.class || have.contains(type + "/" + f.getName())) continue;
                    // The mask keeps the package and type bytes, so only attr ids of the form
                    // 0x0101xxxx and color ids of the form 0x0106xxxx pass.
                    if ((f.getInt(null) & 0xffff0000) != (type.equals("attr") ? 0x01010000 : 0x01060000)) continue;
                    // The placeholders carry just enough to compile: an attr that accepts every
                    // listed format, and a black color.
                    sb.append(type.equals("attr") ? "  <attr name=\"" + f.getName() + "\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>\n"
                            : "  <color name=\"" + f.getName() + "\">#ff000000</color>\n");
                    sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, f.getName(), f.getInt(null)));
                }
            }
        }
        Files.writeString(dir.resolve("res/values/public.xml"), sb.append("</resources>\n").toString());
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x asks aapt1 for non-application ids, so the pinned package 0x01 ids are accepted.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", out.toString()));
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout so that one reader drains both, and the output is consumed
        // before waitFor.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // aapt1 warns for each use of an id from the newer-than-29 "android" package: not errors
        new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
                .filter(l -> !l.contains("ResourceType W") && !l.contains("Package not found for resource #0101")).forEach(System.out::println);
        // Any nonzero exit ends the whole build with status 1; the printed command folds the run
        // of AAR -S arguments into one placeholder.
        if (p.waitFor() != 0) { System.err.println("res: failed: " + String.join(" ", cmd).replaceAll("(-S \\S+aar-res\\S+ )+", "-S <aar res> ")); System.exit(1); }
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing directory yields an empty list, and the sort gives every run the same order.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().toList(); }
    }

    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        // Hidden files, such as the .done markers, are left out.
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).filter(f -> !f.getFileName().toString().startsWith(".")).sorted().toList(); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Reverse order visits children before their parents, so each directory is empty when it
        // is deleted.
        try (Stream<Path> s = Files.walk(dir)) { for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f); }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize collapses .. segments, so the check below sees where the entry really
                // lands.
                Path d = to.resolve(e.getName()).normalize();
                // Entries that would land outside the target are skipped.
                if (!d.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(d); continue; }
                Files.createDirectories(d.getParent());
                // REPLACE_EXISTING lets a rerun or a later jar overwrite a file; copy reads only
                // the current entry from the stream.
                Files.copy(in, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
