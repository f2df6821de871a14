/*
 * Builds the control panel that drives the Problem, Runner, Display and Errors objects it is
 * given. A speed slider turns its position into a pause length for the Runner. One text field per
 * entry of Main.paramNames mirrors the Problem's fields. Each button that regenerates first calls
 * r.stop(), pushes field text into the Problem through Main.setParameter, calls p.generate,
 * repaints the Display and, for the run buttons, resets the Errors panel and calls r.start(true).
 * A file chooser fills the executable field that Main.getProcess reads once this panel exists.
 */
import java.awt.Dimension;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Controls extends JPanel
{
    Runner r;
    Display d;
    Problem p;
    Errors e;

    JTextField fileName;

    /**
     * Starting slider position. The ChangeListener is attached after the slider is built, so this
     * value does not itself reach r.setPause.
     */
    int initspeed=100;

    /**
     * Text fields indexed like Main.paramNames. The button listeners read index 0 as the seed and
     * index 1 as the line number, so that order has to match.
     */
    JTextField[] params;

    /**
     * With this many parameters or fewer, every label and field goes on the upper row and the
     * lower row is left out of the layout.
     */
    int oneRowMax = 2;

    public Controls(Problem p, Display d, Runner r, Errors e)
    {
        this.e = e;
        this.p=p;
        this.d=d;
        this.r=r;
        JSlider slide = new JSlider(JSlider.HORIZONTAL,0,100,initspeed);
        slide.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent ce)
                {
                    JSlider slide = (JSlider)ce.getSource();
                    // high settings map linearly to short pauses, lower ones decay exponentially
                    if (slide.getValue()>=80) {
                        // At 80 and above the pause is 100 minus the value, so 80 gives 20 and 100
                        // gives 0.
                        r.setPause(100-slide.getValue());
                    } else {
                        // Below 80 the pause is 5000 times the constant raised to the slider
                        // value, so 0 gives 5000 and the pause shrinks as the value rises.
                        r.setPause((int)(5000*Math.pow(0.9333096363135965,slide.getValue())));
                    }
                }
            });
        slide.setMajorTickSpacing(20);
        slide.setMinorTickSpacing(5);
        slide.setPaintTicks(true);
        slide.setPaintLabels(true);
        slide.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
        JPanel top = new JPanel();
        top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
        JLabel l = new JLabel("Speed");
        l.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        slide.setPreferredSize(new Dimension(400,60));
        JPanel upper = new JPanel();
        upper.setLayout(new BoxLayout(upper, BoxLayout.X_AXIS));
        JPanel lower = new JPanel();
        lower.setLayout(new BoxLayout(lower, BoxLayout.X_AXIS));
        JPanel workpanel = new JPanel();
        workpanel.setLayout(new BoxLayout(workpanel, BoxLayout.Y_AXIS));

        // one label and text field per parameter, split over two rows when there are many
        params = new JTextField[Main.paramNames.length];
        for (int i = 0; i < Main.paramNames.length; i++) {
            params[i] = new JTextField(Main.getParameter(Main.paramNames[i]).toString());
            // With three parameters, length/2 is 1, so indexes 0 and 1 go to the upper row and
            // index 2 to the lower one. The label test and the field test are the same, so each
            // label stays beside its field.
            if (i <= params.length/2 || params.length <= oneRowMax)
                upper.add(new Label(Main.paramNames[i]+": "));
            if (i <= params.length/2 || params.length <= oneRowMax)
                upper.add(params[i]);
            else {
                lower.add(new Label(Main.paramNames[i]+": "));
                lower.add(params[i]);
            }
        }

        upper.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        lower.setAlignmentX(JComponent.CENTER_ALIGNMENT);

        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        JButton generate = new JButton("Generate");
        JButton runLine = new JButton("Next line");
        JButton restart = new JButton("Restart");
        JButton stop = new JButton("Stop");
        JButton pause = new JButton("Pause");
        JButton step = new JButton("Step");
        buttons.add(runLine);
        buttons.add(restart);
        buttons.add(stop);
        generate.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ac)
                {
                    // Copies every field into the Problem before generating, so edits to any
                    // parameter take effect. Integer.parseInt on the seed field throws
                    // NumberFormatException for non-numeric text.
                    r.stop();
                    for (int i = 0; i < params.length; i++) {
                        Main.setParameter(i, params[i].getText());
                    }
                    p.generate(false, Integer.parseInt(params[0].getText()));
                    d.repaintSim(false);
                }
            });
        runLine.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ac)
                {
                    r.stop();
                    if (p.line == Integer.parseInt(params[1].getText())) {
                        params[1].setText(""+(p.line+1));
                        Main.setParameter(1, params[1].getText());
                        p.generate(true, Integer.parseInt(params[0].getText()));
                    } else {
                        p.generate(true, Integer.parseInt(params[0].getText()));
                    }
                    // Starts at 1 so the seed field keeps the user's text, while the other fields
                    // show whatever the Problem holds after generate.
                    for (int i = 1; i < params.length; i++) {
                        params[i].setText(Main.getParameter(Main.paramNames[i]).toString());
                    }
                    d.repaintSim(false);
                    e.reset();
                    r.start(true);
                }
            });
        restart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ac)
                {
                    r.stop();
                    try {
                        // give it a moment to do the right thing.
                        Thread.sleep(20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike Next line, this copies all fields, seed and line included, into the
                    // Problem and regenerates with false before resetting the messages and
                    // starting the Runner.
                    for (int i = 0; i < params.length; i++) {
                        Main.setParameter(i, params[i].getText());
                    }
                    p.generate(false, Integer.parseInt(params[0].getText()));
                    d.repaintSim(false);
                    e.reset();
                    r.start(true);
                }
            });
        stop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ac)
                {
                    r.stop();
                }
            });

        pause.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ac)
                {
                    r.pause();
                }
            });
        step.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ac)
                {
                    try {
                        // Exceptions from r.step are reported in the messages panel through
                        // Main.addFatalError instead of leaving the event handler.
                        r.step();
                    } catch (Exception e) {
                        Main.addFatalError(e.getMessage());
                    }
                }
            });
        JPanel filepanel = new JPanel();
        JButton filebutton = new JButton("Select Executable");
        // Starts with Main.process. Once Controls exists, Main.getProcess returns this field's
        // text instead of that string.
        fileName = new JTextField(Main.process, 40);
        filepanel.add(filebutton);
        filepanel.add(fileName);
        filepanel.setLayout(new BoxLayout(filepanel, BoxLayout.X_AXIS));
        // JFileChooser: select the executable to run.
        filebutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ac)
                {
                    JFileChooser fc = new JFileChooser();
                    // On cancel the field keeps its text.
                    if (fc.showOpenDialog(Controls.this)==JFileChooser.APPROVE_OPTION) {
                        fileName.setText(fc.getSelectedFile().getPath());
                    }
                }
            });


        workpanel.add(upper);
        // The lower row is only added when there are more than oneRowMax parameters, the same case
        // in which the loop above can put anything into it.
        if (params.length > oneRowMax)
            workpanel.add(lower);
        workpanel.add(buttons);
        workpanel.add(filepanel);
        this.add(top, java.awt.BorderLayout.NORTH);
        this.add(workpanel, java.awt.BorderLayout.SOUTH);
    }
}
