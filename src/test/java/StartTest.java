/*
 * Starts the program with -go and the solver command, and expects three windows titled Controls,
 * Visualizer and Messages, with the line field at 0 and the command in the file field. It then
 * waits up to 30 seconds for the solver's answer and its standard error line. Finally it checks
 * each cost line, the done flag and three placed boxes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Jobs 2, 5 and 7: the three windows open on case 0 and the solver's answer is checked at start.
 */
public class StartTest
{
    @Test
    public void goRunsTheSolverIntoTheWindows() throws Exception
    {
        Main.main(new String[]{"-exec", Gui.SOLVER, "-go"});
        Set<String> titles = new HashSet<String>();
        for (Frame f : Frame.getFrames())
            titles.add(f.getTitle());
        assertEquals(Set.of("Controls", "Visualizer", "Messages"), titles);
        assertTrue(Main.c.isShowing() && Main.d.isShowing() && Main.e.isShowing());
        assertEquals("0", Main.c.params[1].getText());
        assertEquals(Gui.SOLVER, Main.c.fileName.getText());
        Gui.waitFor(() -> Gui.messages().contains("cost = ") && Gui.messages().contains("Solver stand-in"));
        for (String line : new String[]{"C = ", "L = ", "S = ", "P = ", "crossings = ", "segments = ", "length = ", "perimeter = "})
            assertTrue(line, Gui.messages().contains(line));
        assertTrue(Main.p.done);
        assertEquals(3, Main.p.boxes.length);
        assertNotNull(Main.p.boxes[2]);
    }
}
