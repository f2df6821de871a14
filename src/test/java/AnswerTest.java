/*
 * Builds a two-line case file once, then runs each answer through Problem.runTest and compares the
 * captured standard output word for word. check makes a new Problem for every call, so nothing
 * from an earlier answer carries into the next. valid copies the one passing answer and swaps in a
 * single bad line, so each assertion exercises one rule. Main.novis is set before any check so the
 * messages go to standard output, where check collects them.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 13: Problem.runTest on answers given as a solver's lines, its messages read as -novis
 * prints them. Line 0 has four roots and edges 0-1 and 2-3; line 1 has node 1 inside node 0 and
 * the edge 1-2.
 */
public class AnswerTest
{
    static File cases;
    static Problem p;

    // Edge 0 runs right from box 0 to box 1, edge 1 down from box 2 to box 3: they cross once.
    static final String[] VALID = {
        "NODE 0 0 40 30 70", "NODE 1 100 40 130 70", "NODE 2 50 0 80 30", "NODE 3 50 100 80 130",
        "EDGE 0 30 55 100 55", "EDGE 1 65 30 65 100"};

    @BeforeClass
    public static void cases() throws Exception
    {
        cases = File.createTempFile("cases", ".txt");
        cases.deleteOnExit();
        Files.writeString(cases.toPath(), "N 0 -1,N 1 -1,N 2 -1,N 3 -1,E 0 1,E 2 3\nN 0 -1,N 1 0,N 2 -1,E 1 2\n");
        Main.novis = true;
    }

    static String check(int line, String... answer)
    {
        p = new Problem();
        p.file = cases.getPath();
        p.line = line;
        // The case has to be generated before runTest, and validAnswerGetsItsCost reads the
        // weights from p afterwards.
        p.generate(false, 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush sends each print to the buffer at once, and the finally block restores
        // System.out even when runTest throws, so later tests print normally.
        System.setOut(new PrintStream(out, true));
        try {
            p.runTest(answer);
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    static String[] valid(int index, String line)
    {
        // Cloning leaves the shared VALID array unchanged for the next call.
        String[] answer = VALID.clone();
        answer[index] = line;
        return answer;
    }

    @Test
    public void validAnswerGetsItsCost()
    {
        String out = check(0, VALID);
        // Worked values: edge 0 runs 70 along y=55 and edge 1 runs 70 along x=65, so the length is
        // 140 over 2 segments, crossing once at (65,55); 520 matches the perimeter of the 130 by
        // 130 square around all four boxes, not the 480 their own sides add up to.
        assertEquals("C = " + p.C + "\nL = " + p.L + "\nS = " + p.S + "\nP = " + p.P
                     + "\ncrossings = 1\nsegments = 2\nlength = 140.0\nperimeter = 520\ncost = "
                     + (p.C + 140.0 * p.L + 2 * p.S + 520 * p.P) + "\n", out);
    }

    @Test
    public void elementsMustBeNodeAndEdgeLines()
    {
        // Six elements are needed, four nodes and two edges, so a single line is too few.
        assertEquals("Return should have one element for each node, and each hyperedge.  Your return has the wrong number of elements.\n",
                     check(0, "NODE 0 0 40 30 70"));
        // A NODE with four numbers, an EDGE with an odd count of coordinates and an unknown
        // keyword each fail by element index; a repeated node id is reported by id instead.
        assertEquals("Error in element 0 of return: NODE 0 0 40 30\n", check(0, valid(0, "NODE 0 0 40 30")));
        assertEquals("Error in element 4 of return: EDGE 0 30 55 100\n", check(0, valid(4, "EDGE 0 30 55 100")));
        assertEquals("Error in element 3 of return: BOX 3 50 100 80 130\n", check(0, valid(3, "BOX 3 50 100 80 130")));
        assertEquals("Node 0 appears multiple times in return.\n", check(0, valid(3, "NODE 0 0 40 30 70")));
    }

    @Test
    public void boxesMustFitTheirRules()
    {
        // A box 4 wide is rejected, and so is one placed far off to the left.
        assertEquals("Box 0 is too small.\n", check(0, valid(0, "NODE 0 0 40 4 70")));
        assertEquals("Box 0 is out of bounds.\n", check(0, valid(0, "NODE 0 -200000 40 30 70")));
        // Box 1 starts at x=30, where box 0 ends, so sharing a side already counts as overlap.
        assertEquals("Node 0 overlaps node 1: (0,40,30,70) (30,40,60,70)\n", check(0, valid(1, "NODE 1 30 40 60 70")));
        // Box 1 shares its left side x=0 with its parent (0,0,40,40), and the test expects this to
        // fail the inside rule.
        assertEquals("Node 1 is not inside it's parent: (0,5,30,35) (0,0,40,40)\n",
                     check(1, "NODE 0 0 0 40 40", "NODE 1 0 5 30 35", "NODE 2 100 0 130 30", "EDGE 0 20 35 20 50"));
    }

    @Test
    public void segmentsMustFitTheirRules()
    {
        // A run of 70 across and 5 down matches none of the three allowed directions.
        assertEquals("Segment 0 of edge 0 is not vertical, horizontal, or diagonal.\n", check(0, valid(4, "EDGE 0 30 55 100 60")));
        // Ending at x=90 stops short of box 1, which begins at x=100.
        assertEquals("1 and 0 are not connected by edge 0\n", check(0, valid(4, "EDGE 0 30 55 90 55")));
        // The added segment lies along x=30, the right side of box 0.
        assertEquals("Segment 1 of edge 0 is on top of the edge of node 0: (30,45,30,60) (0,40,30,70)\n",
                     check(0, valid(4, "EDGE 0 30 55 100 55 30 45 30 60")));
        // Box 2 moves down over y=55 so edge 0 passes through it, and edge 1 now starts at the
        // moved box's bottom, y=75.
        String[] throughBox2 = valid(2, "NODE 2 50 45 80 75");
        throughBox2[5] = "EDGE 1 65 75 65 100";
        assertEquals("Segment 0 of edge 0 overlaps node 2, which is not both an ancestor and not an ancestor of nodes in the edge: (30,55,100,55) (50,45,80,75)\n",
                     check(0, throughBox2));
        // The added segment's endpoint (65,80) lies on edge 1's vertical segment.
        assertEquals("A segment touches another at its endpoint point: (65,30,65,100) (65,80,90,80)\n",
                     check(0, valid(4, "EDGE 0 30 55 100 55 65 80 90 80")));
        // The added segment from x=40 to 60 lies on top of the first one.
        assertEquals("Two segments are parallel and intersect at more than one point: (40,55,60,55) (30,55,100,55)\n",
                     check(0, valid(4, "EDGE 0 30 55 100 55 40 55 60 55")));
    }
}
