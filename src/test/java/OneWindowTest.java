/*
 * Starts the program with -onewindow and expects exactly one frame that holds the controls, the
 * drawing and the messages. Frame.getFrames lists every frame this JVM has made, so the count
 * holds only if no earlier test in the same JVM opened windows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 3: -onewindow puts the controls, the drawing and the messages in one window.
 */
public class OneWindowTest
{
    @Test
    public void oneWindowHoldsAllThree()
    {
        Main.main(new String[]{"-onewindow"});
        Frame[] frames = Frame.getFrames();
        assertEquals(1, frames.length);
        assertEquals("Polygon Area", frames[0].getTitle());
        assertTrue(SwingUtilities.isDescendingFrom(Main.c, frames[0]));
        assertTrue(SwingUtilities.isDescendingFrom(Main.d, frames[0]));
        assertTrue(SwingUtilities.isDescendingFrom(Main.e, frames[0]));
    }
}
