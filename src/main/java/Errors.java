import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The Messages panel: shows every message as text, in the order it arrived.
 */
public class Errors extends JScrollPane
{
    JTextArea text = new JTextArea();

    public Errors()
    {
        text.setEditable(false);
        setViewportView(text);
    }

    /**
     * Messages carry their own line ends, so s is appended as given.
     */
    public void addMessage(String s)
    {
        text.append(s);
    }

    public void reset()
    {
        text.setText("");
    }
}
