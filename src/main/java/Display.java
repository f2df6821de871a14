/*
 * Paints the Problem in a Vis panel. When p.done is set, it fills each box in p.boxes in a colour
 * chosen by p.level and draws p.segments as red lines, mapping every coordinate as offset plus
 * scale times value. A vertical slider sets the scale and mouse drags shift the offsets, each
 * followed by a repaint. If the image bi is set, it is drawn fitted and centred over that, and
 * repaintSim clears it before repainting.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Display extends JPanel
{
    BufferedImage bi;
    Problem p;

    /**
     * Pixels per problem unit. It is replaced by the slider, which runs from 0 to 50 and starts at
     * 2.
     */
    int scale = 2;
    /**
     * Pixel offsets added after scaling. initx and inity hold the last mouse position during a
     * drag.
     */
    int offx = 0;
    int offy = 0;
    int initx, inity;

    JPanel vis;

    public Display(Problem p)
    {
        this.p=p;

        JSlider slide = new JSlider(JSlider.VERTICAL,0,50,2);
        slide.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent ce)
                {
                    JSlider slide = (JSlider)ce.getSource();
                    scale = slide.getValue();
                    vis.repaint();
                }
            });
        slide.setMajorTickSpacing(5);
        slide.setMinorTickSpacing(1);
        slide.setPaintTicks(true);
        slide.setPaintLabels(true);
        slide.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));

        vis = new Vis();

        this.setLayout(new BorderLayout());

        vis.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent ev)
                {
                    initx = ev.getX();
                    inity = ev.getY();
                }
            });
        // dragging pans the view
        vis.addMouseMotionListener(new MouseMotionListener() {
                public void mouseDragged(MouseEvent ev)
                {
                    int tx = ev.getX()-initx;
                    int ty = ev.getY()-inity;
                    // The mouse delta is multiplied by the current scale, so at scale 2 a 10-pixel
                    // drag moves the picture 20 pixels. initx and inity are reset so each event
                    // adds only the movement since the previous one.
                    offx += tx*scale;
                    offy += ty*scale;
                    initx = ev.getX();
                    inity = ev.getY();
                    vis.repaint();
                }
                public void mouseMoved(MouseEvent ev) { }
            });

        this.add(vis, BorderLayout.CENTER);
        this.add(slide, BorderLayout.WEST);
    }

    private void rebuffer(boolean bigger)
    {
        // No image is created while the Problem has no boxes.
        if (p.boxes == null) return;
        bi = new BufferedImage(1600, 1600,
                               BufferedImage.TYPE_INT_RGB);
    }

    DecimalFormat df = new DecimalFormat("0.000");

    public class Vis extends JPanel
    {
        public void paint(Graphics g)
        {
            Graphics2D twoD = (Graphics2D)g;
            g.setColor(Color.white);
            g.fillRect(0,0,getWidth(),getHeight());
            Color[] colors = {Color.blue, Color.green, Color.yellow, Color.gray, Color.cyan, Color.black, Color.white};
            if (p.done) {
                // Levels are drawn from 0 upward, so a box with a higher level is painted over
                // lower ones whatever its position in the array. The level also indexes the
                // colours array.
                for (int c = 0; c < 10; c++) {
                    for (int b = 0; b < p.boxes.length; b++) {
                        if (p.level[b] == c) {
                            g.setColor(colors[p.level[b]]);
                            // Each box row holds x1, y1, x2, y2, and width and height are scaled
                            // differences. For example, box {1,2,4,6} at scale 2 with zero offsets
                            // fills a rectangle at (2,4) sized 6 by 8.
                            g.fillRect(offx + scale*p.boxes[b][0], offy+scale*p.boxes[b][1], scale*p.boxes[b][2]-scale*p.boxes[b][0], scale*p.boxes[b][3]-scale*p.boxes[b][1]);
                        }
                    }
                }
                g.setColor(Color.red);
                for (int i = 0; i < p.segments.length; i++) {
                    // Each segments row is a flat list of x1, y1, x2, y2 groups, hence the step of
                    // 4.
                    for (int j = 0; j < p.segments[i].length; j+= 4) {
                        g.drawLine(offx + scale*p.segments[i][j], offy+scale*p.segments[i][j+1],
                                   offx + scale*p.segments[i][j+2], offy+scale*p.segments[i][j+3]);
                    }
                }
            }
            twoD.setFont(new Font(twoD.getFont().getName(), Font.PLAIN, 20));
            FontMetrics fm = twoD.getFontMetrics();
            int h = fm.getAscent();

            String s;
            if (bi!=null) {
                AffineTransform at = new AffineTransform();
                // In an 800x600 panel, resize is 0.375 and the 1600-pixel image shows as 600
                // pixels. The local offx is (800-600)/2/0.375, about 266.7, divided by resize
                // because the translate applies in image units after the scale. These locals
                // shadow the pan offsets.
                double resize = Math.min(getWidth(), getHeight()) / 1600.0;
                double offx = (getWidth() - bi.getWidth()*resize)/2/resize;
                double offy = (getHeight() - bi.getHeight()*resize)/2/resize;
                at.scale(resize, resize);
                at.translate(offx, offy);
                AffineTransformOp bio = new AffineTransformOp(at, AffineTransformOp.TYPE_BICUBIC);

                twoD.drawImage(bi, bio, 0,0);
            }

            s = "";
            g.setColor(Color.black);
            g.drawString(s, 0, h);
            s = "";
            g.setColor(Color.black);
            g.drawString(s, 0, 2*h);
        }
    }

    public void repaintSim(boolean onlybigger)
    {
        // Dropping bi means the next paint shows only the boxes and segments. Repainting this
        // panel repaints the Vis child too.
        bi = null;
        this.repaint();
    }
}
