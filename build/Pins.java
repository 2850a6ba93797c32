import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Keeps the resource ids the code was built with. The committed com/pelreza/escort/R${drawable,id,layout,string}.java
 * and com/pelreza/lib_utils/R$dimen.java list them (binding classes inflate layouts and look up views by these
 * numbers); they stay out of the compile, aapt's R is the one copy. This writes aapt 1 pins for them:
 *   public.xml  <public type=".." name=".." id=".."/> for every listed name that has a resource in one of the
 *               res/ dirs given (the app's first, then the AARs'); names without a resource yet are skipped
 *   ids.xml     <item type="id" name=".."/> for every listed id (a pinned id must be declared in values)
 *
 * java build/Pins.java SRC_MAIN_JAVA OUT_VALUES_DIR RES_DIR...
 */
public class Pins {
  static final Pattern CONST = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);");
  static final Pattern NAMED = Pattern.compile("<(\\w[\\w-]*)\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*>");
  static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"(\\w+)\"");
  static final String[][] SOURCES = {
    {"com/pelreza/escort/R$drawable.java", "drawable"},
    {"com/pelreza/escort/R$id.java", "id"},
    {"com/pelreza/escort/R$layout.java", "layout"},
    {"com/pelreza/escort/R$string.java", "string"},
    {"com/pelreza/lib_utils/R$dimen.java", "dimen"},
  };

  public static void main(String[] a) throws IOException {
    Path src = Paths.get(a[0]), out = Paths.get(a[1]);
    Set<String> have = new HashSet<>(); // "type/name"
    for (int i = 2; i < a.length; i++) scan(Paths.get(a[i]), have);

    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    int pinned = 0, skipped = 0;
    for (String[] s : SOURCES) {
      Path f = src.resolve(s[0]);
      if (!Files.exists(f)) continue;
      Matcher m = CONST.matcher(Files.readString(f, StandardCharsets.UTF_8));
      while (m.find()) {
        String name = m.group(1), type = s[1];
        if (type.equals("id")) {
          ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
        } else if (!have.contains(type + "/" + name)) {
          skipped++;
          continue;
        }
        pub.append("  <public type=\"").append(type).append("\" name=\"").append(name)
            .append("\" id=\"").append(m.group(2)).append("\"/>\n");
        pinned++;
      }
    }
    Files.writeString(out.resolve("public.xml"), pub.append("</resources>\n"), StandardCharsets.UTF_8);
    Files.writeString(out.resolve("ids.xml"), ids.append("</resources>\n"), StandardCharsets.UTF_8);
    System.out.println("pins: " + pinned + " pinned, " + skipped + " without a resource yet");
  }

  /** Collects type/name of every resource a res/ dir defines: files by folder, values by tag. */
  static void scan(Path res, Set<String> have) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> dirs = Files.list(res)) {
      for (Path dir : dirs.collect(Collectors.toList())) {
        if (!Files.isDirectory(dir)) continue;
        String type = dir.getFileName().toString().split("-")[0];
        try (Stream<Path> files = Files.list(dir)) {
          for (Path f : files.collect(Collectors.toList())) {
            String file = f.getFileName().toString();
            if (!type.equals("values")) {
              have.add(type + "/" + file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
              continue;
            }
            if (!file.endsWith(".xml")) continue;
            Matcher m = NAMED.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) {
              String tag = m.group(1);
              if (tag.equals("item")) {
                Matcher t = TYPE_ATTR.matcher(m.group());
                if (t.find()) have.add(t.group(1) + "/" + m.group(2));
              } else {
                have.add(tag + "/" + m.group(2));
              }
            }
          }
        }
      }
    }
  }
}
