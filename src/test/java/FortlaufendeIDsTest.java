/*
 * Runs FortlaufendeIDs as a child JVM in a fresh temporary directory and checks its exit status,
 * output file and captured standard error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class FortlaufendeIDsTest {
    /**
     * Set by input, which must come before run because the child process runs in this directory.
     */
    private Path dir;

    private int run(String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        // Reuses this JVM's java binary and classpath so the child sees the same classes.
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = "FortlaufendeIDs";
        System.arraycopy(args, 0, cmd, 4, args.length);
        return new ProcessBuilder(cmd).directory(dir.toFile())
            .redirectError(dir.resolve("err").toFile()).start().waitFor();
    }

    private void input(String text) throws Exception {
        dir = Files.createTempDirectory("ids");
        Files.writeString(dir.resolve("in.txt"), text);
    }

    @Test
    public void numbersEarliestPlaceholderPerLine() throws Exception {
        input("a PARAM_ID b\nno placeholder\nUSER_ID\nx DOCU_ID, CONSTR_ID\nCOND_ID\n");
        // IDs start at 500 and rise by one per changed line; later placeholders on a line, such as
        // CONSTR_ID, and USER_ID stay unchanged.
        assertEquals(0, run("in.txt", "500", "out.sql"));
        assertEquals("a 500 b\nno placeholder\nUSER_ID\nx 501, CONSTR_ID\n502\n",
            Files.readString(dir.resolve("out.sql")));
    }

    @Test
    public void refusesWrongArguments() throws Exception {
        input("PARAM_ID\n");
        assertEquals(255, run("in.txt", "500"));
        assertTrue(Files.readString(dir.resolve("err")).startsWith("Usage: java FortlaufendeIDs"));
        assertEquals(255, run("in.txt", "5x0", "out.sql"));
        // Redirecting to a file truncates it, so err holds only this run's message.
        assertEquals("Start-ID invalid: 5x0\n", Files.readString(dir.resolve("err")));
        assertFalse(Files.exists(dir.resolve("out.sql")));
    }
}
