/*
 * Starts the program once with -go and the solver, then drives it through its buttons and mouse
 * events, and every test shares the static Main state. Tests run in no fixed order and one of them
 * installs a long-running command, so each run-based test first puts the solver command back in
 * the file field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 8 to 12: the buttons and the drawing of a started program, and resuming the runner.
 */
public class RunTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Main.main(new String[]{"-exec", Gui.SOLVER, "-go"});
        // Waiting for the first cost line lets every test begin after the initial run has
        // finished.
        Gui.waitFor(() -> Gui.messages().contains("cost = "));
    }

    @Test
    public void restartStoresTheFieldsAndRunsAgain() throws Exception
    {
        Main.c.fileName.setText(Gui.SOLVER);
        // This message must be gone after Restart, which shows that the panel is reset before the
        // new run.
        Main.addMessage("old run\n");
        Main.c.params[0].setText("7");
        Gui.click("Restart");
        assertEquals(7, Main.p.seed);
        Gui.waitFor(() -> Gui.messages().contains("cost = "));
        assertFalse(Gui.messages().contains("old run"));
    }

    @Test
    public void nextLineRunsTheNextCase() throws Exception
    {
        Main.c.fileName.setText(Gui.SOLVER);
        Gui.click("Next line");
        assertEquals(1, Main.p.line);
        assertEquals("1", Main.c.params[1].getText());
        assertEquals(5, Main.p.N);
        Gui.waitFor(() -> Gui.messages().contains("cost = "));
        assertEquals(5, Main.p.boxes.length);
    }

    @Test
    public void stopEndsTheSolver() throws Exception
    {
        // A command that keeps running for 30 seconds gives Stop a live process to end.
        Main.c.fileName.setText("sleep 30");
        Gui.click("Restart");
        Process running = Main.r.process;
        assertTrue(running.isAlive());
        Gui.click("Stop");
        assertNull(Main.r.process);
        // Stop clears the reference at once, and the process itself gets up to five seconds to
        // exit.
        assertTrue(running.waitFor(5, TimeUnit.SECONDS));
    }

    @Test
    public void resumeWhileTheSolverRunsReadsItsAnswerOnce() throws Exception
    {
        Main.c.fileName.setText(Gui.SOLVER);
        Gui.click("Restart");
        // Pausing and then resuming while the solver still runs must not make its answer be read
        // twice, which would show up as an element error.
        Main.r.pause();
        Main.r.pause();
        Gui.waitFor(() -> Gui.messages().contains("cost = "));
        // The extra half second gives a second read time to appear before the check.
        Thread.sleep(500);
        assertFalse(Gui.messages().contains("Error in element"));
    }

    @Test
    public void selectExecutableFillsTheCommand() throws Exception
    {
        File chosen = File.createTempFile("solver", ".sh");
        chosen.deleteOnExit();
        // invokeAndWait would block this thread until the modal chooser closed, yet only this
        // thread can close it.
        SwingUtilities.invokeLater(() -> Gui.find(Main.c, AbstractButton.class, "Select Executable").doClick());
        JFileChooser[] fc = new JFileChooser[1];
        Gui.waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && fc[0] == null)
                    fc[0] = Gui.find(w, JFileChooser.class, null);
            return fc[0] != null;
        });
        SwingUtilities.invokeAndWait(() -> {
            fc[0].setSelectedFile(chosen);
            fc[0].approveSelection();
        });
        Gui.waitFor(() -> chosen.getPath().equals(Main.c.fileName.getText()));
        assertEquals(chosen.getPath(), Main.getProcess());
    }

    @Test
    public void sliderZoomsAndDragPans() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Gui.find(Main.d, JSlider.class, null).setValue(10);
            // Pressing at (10,10) and dragging to (15,13) moves 5 and 3 pixels, and the expected
            // offsets 50 and 30 are those moves times the scale of 10.
            Main.d.vis.dispatchEvent(new MouseEvent(Main.d.vis, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
            Main.d.vis.dispatchEvent(new MouseEvent(Main.d.vis, MouseEvent.MOUSE_DRAGGED, 0, 0, 15, 13, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(10, Main.d.scale);
        assertEquals(50, Main.d.offx);
        assertEquals(30, Main.d.offy);
    }
}
