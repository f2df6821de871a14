/*
 * Entry point that builds a Problem and, depending on the command-line options, a Runner with
 * Display, Controls and Errors panels in one split frame, in three frames, or with no windows
 * under -novis. Static fields hold the shared instances that other classes reach through Main.
 * setParameter and getParameter read and write the Problem fields named in paramNames by
 * reflection. The Problem is created before the options are parsed because parameter options write
 * into it immediately, while the Controls are built later and then synced from the Problem.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

public class Main
{
    static Object lock = new Object();
    
    
    /**
     * Each name must be a declared field of Problem. Controls relies on this order, treating index
     * 0 as the seed and index 1 as the line.
     */
    static String[] paramNames = {"seed", "line", "file"};

    static Controls c;
    static Display d;
    static Errors e;

    static Problem p;
    static Runner r;

    /**
     * When set, no Swing components are created, so c, d and e stay null and addMessage prints to
     * standard output instead.
     */
    static boolean novis;

    static String process = "Enter your executable and its arguments here";

    static void setProcess(String s)
    {
        process = s;
        // c is still null while main parses arguments, so -exec only stores the string, and the
        // Controls field starts from it when built.
        if (c!=null) 
            c.fileName.setText(s);
    }

    public static void main(String argv[]) 
    {
        boolean jumpin = false;
        boolean onewindow = false;
        p = new Problem();
        for (int i = 0; i < argv.length; i++) {
            if (argv[i].equals("-exec")) {
                setProcess(argv[i+1]);
            } else if (argv[i].equals("-go")) {
                jumpin = true;
            } else if (argv[i].equals("-novis")) {
                // -novis also sets jumpin, so a run without windows starts on its own.
                novis = true;
                jumpin = true;
            } else if (argv[i].equals("-onewindow")) {
                onewindow = true;
            } else {
                for (int j = 0; j < paramNames.length; j++) {
                    if (argv[i].equals("-"+paramNames[j])) {
                        setParameter(j, argv[i+1]);
                    }
                }
            }
        }
        if (!novis) {
            e = new Errors();
            // p.err is set before the panels are wired together, so the Problem's messages go to
            // the Errors panel.
            p.err = e;
            d = new Display(p);
            r = new Runner(p, d);
            c = new Controls(p,d,r,e);

            // Generates once before the frames are shown, so the first paint has data.
            p.generate(false, getSeed());

            if (onewindow) {
                JFrame jf = new JFrame("Polygon Area");
                JSplitPane js = new JSplitPane(JSplitPane.VERTICAL_SPLIT, d, e);
                jf.getContentPane().setLayout(new GridBagLayout());
                GridBagConstraints c1 = new GridBagConstraints();
        
                jf.addWindowListener(new Closer());
                c1.weightx = 1;
                c1.weighty = 0;
                c1.fill = GridBagConstraints.BOTH;
                c1.gridy = 0;
                jf.add(c, c1);
                c1.gridy = 1;
                c1.weighty = 1;
                jf.add(js, c1);
                jf.setSize(600, 600);
                jf.setVisible(true);
            } else {
                JFrame jf0 = new JFrame("Controls");
                JFrame jf1 = new JFrame("Visualizer");
                JFrame jf2 = new JFrame("Messages");

                Closer closer = new Closer();
                jf0.addWindowListener(closer);
                jf1.addWindowListener(closer);
                jf2.addWindowListener(closer);

                jf0.add(c);
                jf1.add(d);
                jf2.add(e);

                jf0.setSize(600, 200);
                jf1.setSize(600, 500);
                jf2.setSize(600, 200);

                jf0.setLocation(0, 0);
                jf1.setLocation(0, 200);
                jf2.setLocation(0, 700);

                jf0.setVisible(true);
                jf1.setVisible(true);
                jf2.setVisible(true);
            }
            // Refills every field after the initial generate, so the panel shows the values the
            // Problem now holds rather than those read when Controls was built.
            for (int i = 0; i < paramNames.length; i++) {
                c.params[i].setText(getParameter(paramNames[i]).toString());
            }
        } else {
            // The Runner gets no Display here.
            r = new Runner(p, null);

            p.generate(false, getSeed());
        }
        if (jumpin)
            r.start(true);
    }

    // sets the Problem field named by paramNames[index] via reflection
    public static void setParameter(int index, String value)
    {
        String name = paramNames[index];
        try {
            Field f = p.getClass().getDeclaredField(name);
            if (f.getType().getName().equals("int")) {
                // The text is parsed according to the field's type name. Fields of any other type
                // are left unchanged without an error. Parse failures and unknown names are caught
                // and printed, leaving the Problem as it was.
                f.set(p, new Integer(value));
            } else if (f.getType().getName().equals("long")) {
                f.set(p, new Long(value));
            } else if (f.getType().getName().equals("double")) {
                f.set(p, new Double(value));
            } else if (f.getType().getName().equals("java.lang.String")) {
                f.set(p, value);
            }
            // Keeps the matching text field in step when a value comes from the command line or
            // from code.
            if (c!=null)
                c.params[index].setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static Object getParameter(String name)
    {
        try {
            Field f = p.getClass().getDeclaredField(name);
            // Returns the boxed field value, or null after printing the exception if the field
            // cannot be read.
            return f.get(p);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static long getSeed()
    {
        return p.seed;
    }
    
    public static long newSeed()
    {
        // nextInt is widened to long, so results stay within the int range.
        return p.r.nextInt();
    }
    
    static class Closer implements WindowListener
    {
        public void windowActivated(WindowEvent a) { }
        public void windowDeactivated(WindowEvent a) { }
        public void windowOpened(WindowEvent a) { }
        public void windowClosing(WindowEvent a) 
        {
            // Closing any one of the frames stops the Runner and ends the whole program.
            r.stop();
            System.exit(0);
        }
        public void windowClosed(WindowEvent a) { }
        public void windowIconified(WindowEvent a) { }
        public void windowDeiconified(WindowEvent a) { }
    }

    public static String getProcess()
    {
        // Prefers the field text, so an executable typed there is used even without pressing a
        // button.
        if (c!=null)
            return c.fileName.getText();
        else
            return process;
    }
    
    /**
     * Synchronized on the Main class, so messages from different threads are added one at a time.
     * The Display repaint follows each message.
     */
    static synchronized void addMessage(String s)
    {
        if (novis) {
            System.out.print(s);
        } else {
            e.addMessage(s);
            d.repaint();
        }    
    }

    public static void addFatalError(String s)
    {
        addMessage(s + "\n");
    }
}
