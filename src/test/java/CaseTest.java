import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Job 4: -seed, -line and -file choose the case that Problem reads, and the fields show it.
 */
public class CaseTest
{
    static File cases(String text) throws Exception
    {
        File f = File.createTempFile("cases", ".txt");
        f.deleteOnExit();
        Files.writeString(f.toPath(), text);
        return f;
    }

    @Test
    public void optionsChooseTheCase() throws Exception
    {
        File a = cases("N 0 -1,N 1 -1,E 0 1\nN 0 -1,N 1 0,N 2 -1,E 0 2,E 1 2 0\n");
        Main.main(new String[]{"-seed", "5", "-line", "1", "-file", a.getPath()});
        Problem p = Main.p;
        assertEquals(5, p.seed);
        assertEquals(1, p.line);
        assertEquals(a.getPath(), p.file);
        assertEquals("5", Main.c.params[0].getText());
        assertEquals("1", Main.c.params[1].getText());
        assertEquals(a.getPath(), Main.c.params[2].getText());
        assertEquals(3, p.N);
        assertArrayEquals(new int[]{-1, 0, -1}, p.p);
        assertArrayEquals(new String[]{"0 2", "1 2 0"}, p.edges);

        // The same seed draws the same sizes and weights.
        int[] w = p.w.clone();
        // Both size arrays are cloned so the comparison below is made against copies, not against
        // arrays that generate might refill in place.
        int[] h = p.h.clone();
        int[] weights = {p.C, p.L, p.S, p.P};
        p.generate(false, 5);
        assertArrayEquals(w, p.w);
        assertArrayEquals(h, p.h);
        assertArrayEquals(weights, new int[]{p.C, p.L, p.S, p.P});

        // Another file's lines replace the first file's.
        File b = cases("N 0 -1,N 1 -1,N 2 -1,N 3 -1,E 0 1 2 3\n");
        Main.setParameter(1, "0");
        Main.setParameter(2, b.getPath());
        p.generate(false, 5);
        assertEquals(4, p.N);
        assertArrayEquals(new String[]{"0 1 2 3"}, p.edges);
    }
}
