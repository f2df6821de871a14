import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds and clicks the program's own components and waits for a run's messages.
 */
class Gui
{
    static final String SOLVER = "java stubs/Solver.java";

    static void waitFor(BooleanSupplier done) throws Exception
    {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    static String messages()
    {
        return Main.e.text.getText();
    }

    /**
     * The first component of the type under in whose button text is text (null: any).
     */
    static <T extends Component> T find(Container in, Class<T> type, String text)
    {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton)c).getText())))
                return type.cast(c);
            if (c instanceof Container) {
                T t = find((Container)c, type, text);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    static void click(String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> find(Main.c, AbstractButton.class, text).doClick());
    }
}
