/*
 * Parses one test line into a node tree and hyperedges, draws random minimum box sizes and cost
 * weights, then validates and scores a returned layout of node boxes and edge polylines. generate
 * loads the test file, seeds r and calls parse, which sets p, e, N, M, w, h and the weights;
 * runTest must come after it because it reads all of these. runTest checks box sizes, nesting,
 * overlaps, segment directions, edge connectivity and crossings, and stops at the first violation
 * with a message to lt. When every check passes it sends the crossing count, length, segment
 * count, bounding perimeter and weighted cost to lt as messages; every path returns 0.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Problem {
    String[] sp;
    int ptr;

    /**
     * Exchanges two entries in place; the geometry tests use it to reorder a box's corners, so the
     * caller's array is changed.
     */
    void swap(int[] array, int a, int b) {
        int temp;
        temp = array[a]; array[a] = array[b]; array[b] = temp;
    }

    /**
     * Formats all values as "(a,b,c)"; an empty array gives "()".
     */
    public String tos(int[] inp) {
        StringBuffer sb = new StringBuffer(100);
        sb.append('(');
        if (inp.length > 0)
            sb.append(inp[0]);
        for (int i=1; i<inp.length; i++) {
            sb.append(',');
            sb.append(inp[i]);
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Formats the four values from p to p+3, one segment or box; p+3 must lie within the array.
     */
    public String tos(int[] inp, int p) {
        StringBuffer sb = new StringBuffer(100);
        sb.append('(').append(inp[p]);
        for (int i=1; i<4; i++) {
            sb.append(',');
            sb.append(inp[p+i]);
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Reorders both boxes in place so index 0 ≤ 2 and 1 ≤ 3, then requires a to lie strictly
     * within b on every side. With b=(0,0,6,6), a=(1,1,5,5) passes but a=(0,1,5,5) fails because
     * a[0] equals b[0].
     */
    boolean inside(int[] a, int[] b) {
        if (a[0] > a[2])
            swap(a, 0, 2);
        if (b[0] > b[2])
            swap(b, 0, 2);
        if (a[1] > a[3])
            swap(a, 1, 3);
        if (b[1] > b[3])
            swap(b, 1, 3);
        return a[0] > b[0] && a[2] < b[2] && a[1] > b[1] && a[3] < b[3];
    }

    /**
     * Normalizes box in place like the box test above, then tests the point with inclusive bounds,
     * so points on the border count as inside.
     */
    boolean inside(int[] box, int x, int y) {
        if (box[0] > box[2])
            swap(box, 0, 2);
        if (box[1] > box[3])
            swap(box, 1, 3);
        return x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3];
    }

    /**
     * Closed-interval test on both axes after normalizing, so boxes that only share a border line
     * or corner count as overlapping: (0,0,5,5) and (5,0,9,5) overlap since 5 <= 5.
     */
    boolean overlap(int[] a, int[] b) {
        if (a[0] > a[2])
            swap(a, 0, 2);
        if (b[0] > b[2])
            swap(b, 0, 2);
        if (a[1] > a[3])
            swap(a, 1, 3);
        if (b[1] > b[3])
            swap(b, 1, 3);
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    /**
     * Casts before multiplying so large differences do not overflow int.
     */
    double sqd(int x, int y) {
        return (double) x * x + (double) y * y;
    }

    // line
    double dist(int[] seg, int x, int y) {
        // n is the cross product of (point − start) and (end − start); divided by the segment
        // length it is the signed distance from the point to the infinite line.
        double n = (double) (x - seg[0]) * (seg[3] - seg[1]) - (double) (seg[2] - seg[0]) * (y - seg[1]);
        double l = sqd(seg[2] - seg[0], seg[3] - seg[1]);
        double sd1 = sqd(x - seg[0], y - seg[1]);
        double sd2 = sqd(x - seg[2], y - seg[3]);
        // If the squared distance to the end exceeds length² plus the squared distance to the
        // start, the angle at the start is obtuse and the start is nearest; these branches return
        // a squared distance, the last line a signed one, and cross compares results only with
        // zero, where both agree. Example seg (0,0,4,0): point (6,0) gives sd1=36 > 16+4,
        // returning 4; point (2,3) gives n=-12, l=16, returning -3.
        if (sd2 > l + sd1)
            return sd1;
        if (sd1 > l + sd2)
            return sd2;
        return n / Math.sqrt(l);
    }

    /**
     * Minimum of the four endpoint-to-other-segment values from the method above, so it mixes
     * squared and signed values and can be negative.
     */
    double dist(int[] s1, int[] s2) {
        double d1 = dist(s1, s2[0], s2[1]);
        double d2 = dist(s1, s2[2], s2[3]);
        double d3 = dist(s2, s1[0], s1[1]);
        double d4 = dist(s2, s1[2], s1[3]);
        return Math.min(Math.min(d1, d2), Math.min(d3, d4));
    }

    /**
     * Written by every cross call and read by runTest right after it: endpoint means some endpoint
     * of either segment lies on the other; col means the two lie on one line and overlap beyond a
     * single shared endpoint.
     */
    boolean endpoint;
    boolean col;

    /**
     * Tests whether two segments, stored as four ints from offsets p1 and p2, meet at any point.
     * Each line is written as m·x + l·y = n with m = dy and l = −dx; det is zero for parallel
     * lines, and otherwise the intersection comes from Cramer's rule and is accepted if it lies
     * within both segments' coordinate ranges.
     */
    boolean cross(int[] s1, int p1, int[] s2, int p2) {
        double m1 = s1[p1 + 3] - s1[p1 + 1];
        double l1 = s1[p1 + 0] - s1[p1 + 2];
        double n1 = m1 * s1[p1 + 0] + l1 * s1[p1 + 1];
        double m2 = s2[p2 + 3] - s2[p2 + 1];
        double l2 = s2[p2 + 0] - s2[p2 + 2];
        double n2 = m2 * s2[p2 + 0] + l2 * s2[p2 + 1];
        double det = m1 * l2 - m2 * l1;
        int ep = 0;
        int shared = 0;
        // Copies are needed because dist reads a segment from offset 0.
        int[] seg1 = {s1[p1], s1[p1+1], s1[p1+2], s1[p1+3]};
        int[] seg2 = {s2[p2], s2[p2+1], s2[p2+2], s2[p2+3]};
        // ep counts endpoints of each segment that lie on the other, testing dist for exactly
        // zero.
        if (dist(seg1, s2[p2], s2[p2+1]) == 0) ep++;
        if (dist(seg1, s2[p2+2], s2[p2+3]) == 0) ep++;
        if (dist(seg2, s1[p1], s1[p1+1]) == 0) ep++;
        if (dist(seg2, s1[p1+2], s1[p1+3]) == 0) ep++;
        // shared counts endpoints the two segments share exactly.
        if (s1[p1] == s2[p2] && s1[p1+1] == s2[p2+1]) shared++;
        if (s1[p1+2] == s2[p2] && s1[p1+3] == s2[p2+1]) shared++;
        if (s1[p1] == s2[p2+2] && s1[p1+1] == s2[p2+3]) shared++;
        if (s1[p1+2] == s2[p2+2] && s1[p1+3] == s2[p2+3]) shared++;
        // Both flags are written before any return, so they describe the latest call even when it
        // returns false.
        endpoint = ep >= 1;
        col = false;
        if (det != 0) {
            double x = (l2 * n1 - l1 * n2) / det;
            double y = (m1 * n2 - m2 * n1) / det;
            if (x >= Math.min(s1[p1], s1[p1+2]) && x >= Math.min(s2[p2], s2[p2+2]) && x <= Math.max(s1[p1], s1[p1+2]) && x <= Math.max(s2[p2], s2[p2+2]) &&
                y >= Math.min(s1[p1+1], s1[p1+3]) && y >= Math.min(s2[p2+1], s2[p2+3]) && y <= Math.max(s1[p1+1], s1[p1+3]) && y <= Math.max(s2[p2+1], s2[p2+3]))
                return true;
        } else if (ep > 0) {
            // For touching parallel segments: s1=(0,0,2,0), s2=(2,0,5,0) give ep=2 and shared=1, a
            // joint at one point, so col stays false; s2=(1,0,5,0) gives ep=2 and shared=0, an
            // overlap of length 1, so col is true; identical segments give ep=4.
            col = ep == 2 && shared != 1 || ep > 2;
            return true;
        }
        return false;
    }

    /**
     * Stores and returns the depth of _x, 0 for a root, by recursing up parent links; each call
     * fills level for every node on the path.
     */
    public int do_level(int[] parent, int[] level, int _x) {
        if (parent[_x] == -1)
            return level[_x] = 0;
        return level[_x] = do_level(parent, level, parent[_x]) + 1;
    }

    /**
     * Parent of each node, -1 for a root; parse replaces it with an array of exactly N entries.
     */
    int[] p = new int[1000];
    /**
     * Cost weights drawn in parse for crossings, length, segment count and perimeter.
     */
    int C, L, S, P;

    /**
     * Minimum box width and height per node, 5 to 25 each.
     */
    int[] w = new int[1000];
    int[] h = new int[1000];

    /**
     * Hyperedges as arrays of node ids, trimmed to M entries by parse.
     */
    int[][] e = new int[1000][];
    String[] edges;
    int N;
    int M;

    Main lt;
    /**
     * Filled by runTest: one box (x1,y1,x2,y2) per node and, per edge, one flat list of segments
     * of four ints each.
     */
    int[][] boxes;
    int[][] segments;
    int[] level;
    /**
     * Set once runTest has parsed every element of the return.
     */
    boolean done;
    Random r;

    /**
     * Units are comma-separated; "N id parent" sets a parent and grows N to the largest id + 1, "E
     * a b ..." appends a hyperedge of the listed ids. Units are not trimmed, so one starting with
     * a space matches neither letter and is skipped. Ids and the edge count must stay below the
     * 1000-slot arrays, otherwise parsing throws. r must be set before the call.
     */
    void parse(String nodes) {
        p = new int[1000];
        e = new int[1000][];
        M = 0;
        N = 0;
        // Ids never named in an N unit keep -1 and act as roots.
        Arrays.fill(p, -1);
        String[] units = nodes.trim().split(",");
        for (int i=0; i<units.length; i++) {
            if (units[i].length() == 0)
                continue;
            if (units[i].charAt(0) == 'N') {
                String[] parts = units[i].split(" ");
                p[Integer.parseInt(parts[1])] = Integer.parseInt(parts[2]);
                N = Math.max(N, Integer.parseInt(parts[1]) + 1);
            } else if (units[i].charAt(0) == 'E') {
                String[] parts = units[i].split(" ");
                e[M++] = new int[parts.length - 1];
                for (int k=1; k<parts.length; k++) {
                    e[M-1][k - 1] = Integer.parseInt(parts[k]);
                }
            }
        }
        int[] trimmedParents = new int[N];
        for (int i=0; i<N; i++)
            trimmedParents[i] = p[i];
        int[][] trimmedEdges = new int[M][];
        for (int i=0; i<M; i++)
            trimmedEdges[i] = e[i];
        e = trimmedEdges;
        p = trimmedParents;
        edges = new String[M];
        w = new int[p.length];
        h = new int[p.length];
        // Draws width then height per node, before the weights; changing this order changes every
        // value drawn from a given seed.
        for (int i=0; i<w.length; i++) {
            // nextInt(21) yields 0 to 20, so each bound is 5 to 25.
            w[i] = r.nextInt(21) + 5;
            h[i] = r.nextInt(21) + 5;
        }
        for (int k=0; k<edges.length; k++) {
            edges[k] = e[k][0] + "";
            for (int i=1; i<e[k].length; i++)
                edges[k] += " " + e[k][i];
        }
        // C from 200 to 400, L from 1 to 3, S from 5 to 20, P from 1 to 5.
        C = 200 + r.nextInt(201);
        L = 1 + r.nextInt(3);
        S = 5 + r.nextInt(16);
        P = 1 + r.nextInt(5);
    }

    /**
     * Each element is "NODE id x1 y1 x2 y2" or "EDGE id" followed by groups of four coordinates,
     * one group per segment.
     */
    public double runTest(String[] ret) {
        done = false;
        try {
            // With exactly N + M elements, no repeated id and every id in range, there are exactly
            // N NODE and M EDGE elements, so every box and segment list is non-null after the
            // parse loop.
            if (ret.length != N + M) {
                lt.addFatalError("Return should have one element for each node, and each hyperedge.  Your return has the wrong number of elements.");
                return 0;
            }
            boxes = new int[N][];
            level = new int[N];
            segments = new int[M][];
            // ancestor[i][j]: j is i itself or one of its ancestors
            boolean[][] ancestor = new boolean[N][N];
            for (int i=0; i<p.length; i++) {
                // Walks from i up to the root, marking each node on the way (i included) and
                // counting steps; the decrement leaves a root at depth 0.
                for (int j=i; j!=-1; j=p[j]) {
                    level[i]++;
                    ancestor[i][j] = true;
                }
                level[i]--;
            }
            int t = 0;
            for (int i=0; i<ret.length; i++) {
                try {
                    String[] f = ret[i].trim().split(" ");
                    if (f[0].equals("NODE")) {
                        int x = Integer.parseInt(f[1]);
                        if (f.length != 6)
                            throw new RuntimeException();
                        if (boxes[x] != null) {
                            lt.addFatalError("Node " + x + " appears multiple times in return.");
                            return 0;
                        }
                        boxes[x] = new int[4];
                        for (int j=0; j<4; j++)
                            boxes[x][j] = Integer.parseInt(f[j + 2]);
                    } else if (f[0].equals("EDGE")) {
                        // Token count must be 2 plus a multiple of 4; "EDGE 3" alone is accepted
                        // and gives an edge with no segments.
                        if (f.length % 4 != 2)
                            throw new RuntimeException();
                        int x = Integer.parseInt(f[1]);
                        if (segments[x] != null) {
                            lt.addFatalError("Edge " + x + " appears multiple times in return.");
                            return 0;
                        }
                        // Any bad number, id out of range or unknown keyword throws and becomes
                        // the element error below.
                        segments[x] = new int[f.length - 2];
                        t += segments[x].length / 4;
                        for (int j=0; j<segments[x].length; j++)
                            segments[x][j] = Integer.parseInt(f[j + 2]);
                    } else {
                        throw new RuntimeException();
                    }
                } catch (Exception e) {
                    lt.addFatalError("Error in element " + i + " of return: " + ret[i]);
                    return 0;
                }
            }
            done = true;
            if (t > 1000) {
                lt.addFatalError("You used over 1000 segments.");
                return 0;
            }
            // inside and overlap reorder corners in place, so after these checks the boxes passed
            // to them hold normalized coordinates.
            for (int i=0; i<p.length; i++) {
                for (int j=0; j<4; j++)
                    if (boxes[i][j] < -100000 || boxes[i][j] > 100000) {
                        lt.addFatalError("Box " + i + " is out of bounds.");
                        return 0;
                    }
                int w = Math.abs(boxes[i][0] - boxes[i][2]);
                int h = Math.abs(boxes[i][1] - boxes[i][3]);
                if (w < this.w[i]) {
                    lt.addFatalError("Box " + i + " is too small.");
                    return 0;
                }
                if (h < this.h[i]) {
                    lt.addFatalError("Box " + i + " is too small.");
                    return 0;
                }
                // d marks i and its ancestors; together with ancestor[j][i], which marks i and its
                // descendants, only boxes with no ancestor link either way are tested, and any
                // shared border counts as overlap.
                boolean[] d = new boolean[N];
                if (p[i] != -1 && !inside(boxes[i], boxes[p[i]])) {
                    lt.addFatalError("Node " + i + " is not inside it's parent: " + tos(boxes[i]) + " " + tos(boxes[p[i]]));
                    return 0;
                }
                for (int a = i; a != -1; a = p[a])
                    d[a] = true;
                for (int j=0; j<N; j++) {
                    if (!d[j] && !ancestor[j][i])
                        if (overlap(boxes[i], boxes[j])) {
                            lt.addFatalError("Node " + i + " overlaps node " + j + ": " + tos(boxes[i]) + " " + tos(boxes[j]));
                            return 0;
                        }
                }
            }
            for (int i=0; i<segments.length; i++) {
                for (int j=0; j<segments[i].length; j += 4) {
                    for (int k=0; k<4; k++)
                        if (segments[i][j + k] < -100000 || segments[i][j + k] > 100000) {
                            lt.addFatalError("Edge " + i + " is out of bounds.");
                            return 0;
                        }
                    // Accepts a segment that is horizontal, vertical or at 45 degrees: (0,0,3,3)
                    // has equal x and y differences and (0,0,3,-3) opposite ones, while (0,0,3,2)
                    // is rejected. A zero-length segment passes as vertical.
                    if (segments[i][j] != segments[i][j+2] && segments[i][j+1] != segments[i][j+3] &&
                            segments[i][j] - segments[i][j+2] != segments[i][j+1] - segments[i][j+3] &&
                            segments[i][j+2] - segments[i][j] != segments[i][j+1] - segments[i][j+3]) {
                        lt.addFatalError("Segment " + (j / 4) + " of edge " + i + " is not vertical, horizontal, or diagonal.");
                        return 0;
                    }
                }
            }
            for (int i=0; i<segments.length; i++) {
                // One vertex per segment of edge i, followed by one per member node starting at
                // index segments[i].length / 4.
                boolean[][] linked = new boolean[e[i].length + segments[i].length / 4][e[i].length + segments[i].length / 4];
                for (int j=0; j<segments[i].length; j += 4) {
                    // Any two segments of the same edge that meet, even only at an end, are
                    // joined.
                    for (int k=0; k<j; k += 4) {
                        if (cross(segments[i], j, segments[i], k)) {
                            linked[j / 4][k / 4] = true;
                            linked[k / 4][j / 4] = true;
                        }
                    }
                    for (int k=0; k<e[i].length; k++) {
                        boolean edge_cr = false;
                        // A segment is joined to a member node if it meets any of the box's four
                        // sides, at x1, x2, y1 or y2; a segment lying wholly inside the box
                        // without reaching a side is not joined.
                        edge_cr |= cross(segments[i], j, new int[]{boxes[e[i][k]][0], boxes[e[i][k]][1], boxes[e[i][k]][0], boxes[e[i][k]][3]}, 0);
                        edge_cr |= cross(segments[i], j, new int[]{boxes[e[i][k]][2], boxes[e[i][k]][1], boxes[e[i][k]][2], boxes[e[i][k]][3]}, 0);
                        edge_cr |= cross(segments[i], j, new int[]{boxes[e[i][k]][0], boxes[e[i][k]][1], boxes[e[i][k]][2], boxes[e[i][k]][1]}, 0);
                        edge_cr |= cross(segments[i], j, new int[]{boxes[e[i][k]][0], boxes[e[i][k]][3], boxes[e[i][k]][2], boxes[e[i][k]][3]}, 0);
                        linked[j / 4][k + segments[i].length / 4] = edge_cr;
                        linked[k + segments[i].length / 4][j / 4] = edge_cr;
                    }
                }
                // Transitive closure with j as the intermediate vertex in the outermost loop; that
                // loop order is what makes the closure complete.
                for (int j=0; j<linked.length; j++) {
                    for (int k=0; k<linked.length; k++) {
                        for (int x=0; x<linked.length; x++) {
                            if (linked[k][j] && linked[j][x])
                                linked[k][x] = true;
                        }
                    }
                }
                // Every pair of member nodes must be reachable through segments; an edge with one
                // member has no pairs and passes.
                for (int j=0; j<e[i].length; j++) {
                    for (int k=0; k<j; k++) {
                        if (!linked[j + segments[i].length / 4][k + segments[i].length / 4]) {
                            lt.addFatalError(e[i][j] + " and " + e[i][k] + " are not connected by edge " + i);
                            return 0;
                        }
                    }
                }
            }
            int segc = 0;
            int crossc = 0;
            double len = 0;
            int minx = 1000000;
            int maxx = -1000000;
            int miny = 1000000;
            int maxy = -1000000;
            // Scoring pass: adds each segment to the extents, count and Euclidean length, then
            // checks it against every box and every earlier segment.
            for (int a=0; a<segments.length; a++) {
                for (int i=0; i<segments[a].length; i += 4) {
                    minx = Math.min(Math.min(minx, segments[a][i]), segments[a][i+2]);
                    maxx = Math.max(Math.max(maxx, segments[a][i]), segments[a][i+2]);
                    miny = Math.min(Math.min(miny, segments[a][i+1]), segments[a][i+3]);
                    maxy = Math.max(Math.max(maxy, segments[a][i+1]), segments[a][i+3]);
                    segc++;
                    len += Math.hypot(segments[a][i] - segments[a][i+2], segments[a][i+1] - segments[a][i+3]);
                    for (int j=0; j<boxes.length; j++) {
                        boolean edge_cr = false;
                        boolean end_cr = false;
                        // col is read right after each cross call, since the next call overwrites
                        // it; end_cr means the segment runs along some side for more than a point.
                        edge_cr |= cross(segments[a], i, new int[]{boxes[j][0], boxes[j][1], boxes[j][0], boxes[j][3]}, 0); end_cr |= col;
                        edge_cr |= cross(segments[a], i, new int[]{boxes[j][2], boxes[j][1], boxes[j][2], boxes[j][3]}, 0); end_cr |= col;
                        edge_cr |= cross(segments[a], i, new int[]{boxes[j][0], boxes[j][1], boxes[j][2], boxes[j][1]}, 0); end_cr |= col;
                        edge_cr |= cross(segments[a], i, new int[]{boxes[j][0], boxes[j][3], boxes[j][2], boxes[j][3]}, 0); end_cr |= col;
                        boolean son = false;
                        boolean nson = false;
                        // son: some member is j or lies inside j; nson: some member is j or is not
                        // inside j. Crossing box j is allowed only when both hold, so the edge
                        // must join something inside j with something outside it, or have j as a
                        // member; with both members children of j, nson stays false and a crossing
                        // is fatal.
                        for (int k=0; k<e[a].length; k++) {
                            if (e[a][k] == j)
                                son = nson = true;
                            else if (ancestor[e[a][k]][j])
                                son = true;
                            else
                                nson = true;
                        }
                        if (edge_cr && end_cr) {
                            lt.addFatalError("Segment " + (i / 4) + " of edge " + a + " is on top of the edge of node " + j + ": " + tos(segments[a], i) + " " + tos(boxes[j]));
                            return 0;
                        }
                        if (edge_cr && (!son || !nson)) {
                            lt.addFatalError("Segment " + (i / 4) + " of edge " + a + " overlaps node " + j +
                                             ", which is not both an ancestor and not an ancestor of nodes in the edge: " + tos(segments[a], i) + " " + tos(boxes[j]));
                            return 0;
                        }
                    }
                    // Visits every segment of edges 0..a that comes before segment i, so each
                    // unordered pair is tested once.
                    for (int alpha=0; alpha<=a; alpha++) {
                        for (int beta=0; beta<segments[alpha].length; beta += 4) {
                            if (alpha == a && beta == i) {
                                break;
                            }
                            if (cross(segments[a], i, segments[alpha], beta)) {
                                // Segments of different edges may only cross at interior points,
                                // which add to the crossing count; any touch at an endpoint is
                                // fatal. For different edges col implies endpoint, so the col
                                // error is reached only for overlapping segments of one edge.
                                if (!endpoint && a != alpha)
                                    crossc++;
                                else if (endpoint && a != alpha) {
                                    lt.addFatalError("A segment touches another at its endpoint point: " + tos(segments[a], i) + " " + tos(segments[alpha], beta));
                                    return 0;
                                }
                                if (col) {
                                    lt.addFatalError("Two segments are parallel and intersect at more than one point: " + tos(segments[a], i) + " " + tos(segments[alpha], beta));
                                    return 0;
                                }
                            }
                        }
                    }
                }
            }
            // Extents start at ±1000000, outside the allowed coordinate range, so the first real
            // coordinate replaces them; boxes widen the same rectangle.
            for (int i=0; i<boxes.length; i++) {
                minx = Math.min(Math.min(minx, boxes[i][0]), boxes[i][2]);
                maxx = Math.max(Math.max(maxx, boxes[i][0]), boxes[i][2]);
                miny = Math.min(Math.min(miny, boxes[i][1]), boxes[i][3]);
                maxy = Math.max(Math.max(maxy, boxes[i][1]), boxes[i][3]);
            }

            // Locals shadow the weight fields, so this.C and the like are the weights. Example: 2
            // crossings with C=300 give 600, length 50 with L=2 gives 100, 10 segments with S=5
            // give 50, extents 100 by 60 give perimeter 320, times P=1 is 320, total 1070.
            double C = crossc * this.C;
            double L = len * this.L;
            double S = segc * this.S;
            double P = 2 * (Math.abs(maxx - minx) + Math.abs(maxy - miny)) * this.P;
            lt.addFatalError("C = " + this.C);
            lt.addFatalError("L = " + this.L);
            lt.addFatalError("S = " + this.S);
            lt.addFatalError("P = " + this.P);
            lt.addFatalError("crossings = " + crossc);
            lt.addFatalError("segments = " + segc);
            lt.addFatalError("length = " + len);
            lt.addFatalError("perimeter = " + (2 * (Math.abs(maxx - minx) + Math.abs(maxy - miny))));
            lt.addFatalError("cost = " + (C + L + S + P));
            return 0;
        } catch (Exception e) {
            lt.addFatalError(e.toString() + "\n");
            StackTraceElement[] stack = e.getStackTrace();
            for (int i=0; i<stack.length; i++)
                lt.addFatalError(stack[i].toString() + "\n");
            return 0;
        }
    }

    /**
     * Name of the test file; tests holds the lines last read and cached the name they came from.
     */
    String file ="tests";
    ArrayList<String> tests = new ArrayList<String>();
    String cached = "";
    /**
     * Index into tests of the case parse receives.
     */
    int line;
    Errors err;
    long seed = 1;

    void generate(boolean isdo, long seed) {
        try {
            // The file is read only when its name differs from the last one read, and its lines
            // replace tests. line picks the case, while seed only drives r.
            if (!file.equals(cached)) {
                cached = file;
                BufferedReader br = new BufferedReader(new FileReader(file));
                tests = new ArrayList<String>();
                String s;
                while ((s=br.readLine())!=null) {
                    tests.add(s);
                }
                br.close();
            }
            // The same seed and line reproduce the same sizes and weights.
            this.seed = seed;
            r = new Random(seed);
            parse(tests.get(line));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
