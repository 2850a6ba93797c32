package app.cpu;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads single-value system files (sysfs thermal and hwmon entries). A missing or unreadable file
 * throws, and SensorScanner skips that path.
 */
public class CpuInfo {

    public String readSystemFileAsString(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
    }

    /**
     * The file's first token as a number, e.g. "45000\n" gives 45000.
     */
    public float readSystemFileAsFloat(String path) throws IOException {
        return Float.parseFloat(readSystemFileAsString(path).split("\\s+")[0]);
    }
}
