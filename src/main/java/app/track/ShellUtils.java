package app.track;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class ShellUtils {

    public static class CommandResult {
        public final int exitCode;
        public final String output;

        public CommandResult(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }

    /**
     * Runs the command through sh (su when isRoot) and waits for it. A command that cannot start
     * gives exit code -1.
     */
    public static CommandResult runCommand(String command, boolean isRoot) {
        Process process = null;
        try {
            process = new ProcessBuilder(isRoot ? "su" : "sh", "-c", command).redirectErrorStream(true).start();
            final StringBuilder output = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            }
            return new CommandResult(process.waitFor(), output.toString());
        } catch (Exception e) {
            return new CommandResult(-1, e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
