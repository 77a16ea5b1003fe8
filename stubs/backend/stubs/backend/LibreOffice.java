// Stands in for the document conversion service, which can't be had: runs LibreOffice headless (Debian's packages) for the office formats.
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * {@code soffice --headless --convert-to FORMAT --outdir DIR FILE...} with a private user profile.
 * Calls are serialised: one profile, made on first use inside this server's work folder, is
 * shared by every conversion, and two LibreOffice processes must not use one profile at once.
 *
 * The program is the system property {@code soffice.path}, else the environment variable
 * {@code SOFFICE_PATH}, else {@code soffice} or {@code libreoffice} on the PATH, else the
 * usual install folders.
 */
final class LibreOffice {

    /** How long one soffice run may take before it is killed and the task fails. */
    static final long TIMEOUT_SECONDS = Long.getLong("soffice.timeout.seconds", 180);

    private final Path profile;
    private final Object lock = new Object();

    LibreOffice(Path profile) {
        this.profile = profile;
    }

    /** The soffice program, or null when LibreOffice is not installed. */
    static String program() {
        String p = System.getProperty("soffice.path");
        if (p == null || p.isEmpty()) p = System.getenv("SOFFICE_PATH");
        if (p != null && !p.isEmpty()) return Files.isExecutable(Paths.get(p)) ? p : null;
        String path = System.getenv("PATH");
        if (path != null) {
            for (String name : new String[]{"soffice", "libreoffice"}) {
                for (String dir : path.split(File.pathSeparator)) {
                    if (dir.isEmpty()) continue;
                    Path f = Paths.get(dir, name);
                    if (Files.isExecutable(f)) return f.toString();
                }
            }
        }
        for (String f : new String[]{"/usr/lib/libreoffice/program/soffice", "/opt/libreoffice/program/soffice",
                "/Applications/LibreOffice.app/Contents/MacOS/soffice"}) {
            if (Files.isExecutable(Paths.get(f))) return f;
        }
        return null;
    }

    /**
     * Converts the inputs into outDir and returns the files written there, in name order.
     *
     * @param inFilter  an import filter such as {@code writer_pdf_import}, or null to let LibreOffice choose
     * @param convertTo the target, {@code ext} or {@code ext:Filter name}
     * @throws TaskFailure when LibreOffice is missing, fails, times out or writes nothing
     */
    List<Path> convert(List<Path> inputs, String inFilter, String convertTo, Path outDir) throws IOException, TaskFailure {
        String soffice = program();
        if (soffice == null) {
            throw new TaskFailure("CONVERT_UNAVAILABLE", "LibreOffice (soffice) is not installed on the server");
        }
        Files.createDirectories(outDir);
        List<String> cmd = new ArrayList<>();
        cmd.add(soffice);
        cmd.add("-env:UserInstallation=" + profile.toUri());
        cmd.add("--headless");
        cmd.add("--invisible");
        cmd.add("--nologo");
        cmd.add("--nodefault");
        cmd.add("--nolockcheck");
        cmd.add("--norestore");
        if (inFilter != null) cmd.add("--infilter=" + inFilter);
        cmd.add("--convert-to");
        cmd.add(convertTo);
        cmd.add("--outdir");
        cmd.add(outDir.toString());
        for (Path in : inputs) cmd.add(in.toString());
        Path log = outDir.resolveSibling(outDir.getFileName() + ".soffice.log");
        synchronized (lock) {
            Files.createDirectories(profile);
            ProcessBuilder pb = new ProcessBuilder(cmd)
                    .redirectErrorStream(true)
                    .redirectOutput(log.toFile());
            pb.environment().putIfAbsent("HOME", profile.toString());
            Process proc = pb.start();
            proc.getOutputStream().close();
            boolean ended;
            try {
                ended = proc.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                proc.destroyForcibly();
                Thread.currentThread().interrupt();
                throw new TaskFailure("CONVERT_FAILED", "interrupted");
            }
            if (!ended) {
                proc.destroyForcibly();
                throw new TaskFailure("CONVERT_TIMEOUT", "LibreOffice took longer than " + TIMEOUT_SECONDS + " s");
            }
            List<Path> out;
            try (Stream<Path> s = Files.list(outDir)) {
                out = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            if (proc.exitValue() != 0 || out.isEmpty()) {
                String said = Files.exists(log) ? new String(Files.readAllBytes(log), StandardCharsets.UTF_8).trim() : "";
                throw new TaskFailure("CONVERT_FAILED", "LibreOffice could not convert to " + convertTo
                        + " (exit " + proc.exitValue() + (said.isEmpty() ? "" : ": " + said) + ")");
            }
            return out;
        }
    }
}
