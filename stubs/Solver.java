import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Stand-in for the user's own solver program, run as "java stubs/Solver.java". It reads the case
 * as Runner.Stepper writes it and answers one layout that Problem.runTest accepts: each tree is
 * laid out recursively, children side by side in one row near the top of their parent. Every box
 * keeps a strip left of its children for its own edge attachments and a band under its children
 * for lanes. An edge drops vertically from the bottom side of each member down to one horizontal
 * lane in the band of the lowest box that holds all the members (reaching that box's left side
 * when it is a member itself), or below all the roots when no box holds them all.
 */
public class Solver
{
    static final int G = 2;

    static int N, M;
    static int[] parent, w, h;
    static int[][] members;
    static ArrayList<ArrayList<Integer>> children = new ArrayList<ArrayList<Integer>>();
    static int[] drops, lanes, laneBase, usedDrops, usedLanes;
    static int[][] box;

    public static void main(String[] args) throws Exception
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String[] head = in.readLine().trim().split(" ");
        N = Integer.parseInt(head[0]);
        M = Integer.parseInt(head[1]);
        parent = new int[N];
        w = new int[N];
        h = new int[N];
        for (int i = 0; i < N; i++) {
            String[] f = in.readLine().trim().split(" ");
            parent[i] = Integer.parseInt(f[0]);
            w[i] = Integer.parseInt(f[1]);
            h[i] = Integer.parseInt(f[2]);
            children.add(new ArrayList<Integer>());
        }
        members = new int[M][];
        for (int i = 0; i < M; i++) {
            String[] f = in.readLine().trim().split(" ");
            members[i] = new int[f.length];
            for (int k = 0; k < f.length; k++)
                members[i][k] = Integer.parseInt(f[k]);
        }
        ArrayList<Integer> roots = new ArrayList<Integer>();
        for (int i = 0; i < N; i++) {
            if (parent[i] == -1)
                roots.add(i);
            else
                children.get(parent[i]).add(i);
        }

        // Count each box's attachments (members that drop) and lanes before the layout sizes it;
        // index N stands for the space below all the roots.
        int[] lca = new int[M];
        drops = new int[N];
        lanes = new int[N + 1];
        for (int i = 0; i < M; i++) {
            lca[i] = lowestHolder(members[i]);
            lanes[lca[i] == -1 ? N : lca[i]]++;
            for (int m : members[i])
                if (m != lca[i])
                    drops[m]++;
        }

        box = new int[N][];
        laneBase = new int[N + 1];
        int x = 0;
        int bottom = 0;
        for (int root : roots) {
            place(root, x, 0);
            x = box[root][2] + G;
            bottom = Math.max(bottom, box[root][3]);
        }
        laneBase[N] = bottom;

        usedDrops = new int[N];
        usedLanes = new int[N + 1];
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < N; i++)
            out.append("NODE " + i + " " + box[i][0] + " " + box[i][1] + " " + box[i][2] + " " + box[i][3] + "\n");
        for (int i = 0; i < M; i++) {
            int band = lca[i] == -1 ? N : lca[i];
            int y = laneBase[band] + G * ++usedLanes[band];
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            StringBuilder seg = new StringBuilder();
            for (int m : members[i]) {
                if (m == lca[i]) {
                    // A member that holds all the others is reached by the lane at its left side.
                    left = Math.min(left, box[m][0]);
                    continue;
                }
                int dx = box[m][0] + G * ++usedDrops[m];
                seg.append(" " + dx + " " + box[m][3] + " " + dx + " " + y);
                left = Math.min(left, dx);
                right = Math.max(right, dx);
            }
            if (left < right)
                seg.append(" " + left + " " + y + " " + right + " " + y);
            out.append("EDGE " + i + seg + "\n");
        }
        System.out.print(out);
        System.out.flush();
        System.err.println("Solver stand-in: laid out " + N + " boxes and " + M + " edges");
    }

    /**
     * The lowest box that holds every member (a member holds itself), or -1 when none does.
     */
    static int lowestHolder(int[] ms)
    {
        for (int a = ms[0]; a != -1; a = parent[a]) {
            boolean all = true;
            for (int m : ms) {
                boolean held = false;
                for (int b = m; b != -1 && !held; b = parent[b])
                    held = b == a;
                all &= held;
            }
            if (all)
                return a;
        }
        return -1;
    }

    /**
     * Places box v with its top-left corner at (x, y): its own drops at x+G, x+2G, ..., then its
     * children in a row, then its lanes under them, with a gap of G on every side.
     */
    static void place(int v, int x, int y)
    {
        int cx = x + G * (drops[v] + 1);
        int bottom = y;
        for (int c : children.get(v)) {
            place(c, cx, y + G);
            cx = box[c][2] + G;
            bottom = Math.max(bottom, box[c][3]);
        }
        laneBase[v] = bottom;
        box[v] = new int[]{x, y, Math.max(x + w[v], cx), Math.max(y + h[v], bottom + G * (lanes[v] + 1))};
    }
}
