/*
 * Captures standard output and runs Main.main with -novis and the solver command. It then waits up
 * to 30 seconds (600 polls of 50 ms) for both the cost line and the solver's standard error line.
 * The finally block restores System.out.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Job 6: -novis runs the solver at once and prints the messages to standard output.
 */
public class NovisTest
{
    @Test
    public void novisPrintsTheCost() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Main.main(new String[]{"-novis", "-exec", Gui.SOLVER});
            Gui.waitFor(() -> out.toString().contains("cost = ") && out.toString().contains("Solver stand-in"));
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().contains("crossings = "));
        assertTrue(Main.p.done);
    }
}
