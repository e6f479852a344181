/*
 * Computes the area of the union of axis-aligned rectangles by sweeping along left/right and
 * keeping a segment tree over the top/bottom values. populate fills one pair of edge and boundary
 * slots per rectangle. build sorts the top/bottom values into distinct indexed coordinates and
 * stores each rectangle's index range on its two edges. computeArea then sorts the edges by
 * position and walks them, adding the covered length times the gap to the previous edge. The
 * arrays are reused across calls, and each call overwrites the slots it uses.
 */
package cn.com.pridevel.mobile.tracking.viewability.origin.area;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class AreaCalculator {

    /**
     * coords[1..segmentCount] holds the distinct top/bottom values in ascending order; tree leaf k
     * stands for the span from coords[k] to coords[k+1].
     */
    private double[] coords;  //线段坐标
    private Edge[] edges;       //边
    /**
     * The boundary in slot i is a rectangle's top and slot i+1 its bottom. rectIndex carries +i or
     * -i so build can tell them apart, which is why slots start at 1, since -0 equals 0.
     */
    private Boundary[] boundaries; // 用于离散化
    private int segmentCount;//线段个数
    private SegmentTree tree;  // 线段树处理
    private int len;//矩形个数

    public AreaCalculator() {
        tree = new SegmentTree(310);
        edges = new Edge[310];
        boundaries = new Boundary[310];
        coords = new double[310];

        // Slots 0 to 301 get objects, and n rectangles use slots 1 to 2n, so at most 150
        // rectangles fit.
        for(int i=0;i<=300;i+=2){
            edges[i] = new Edge();
            edges[i+1] = new Edge();
            boundaries[i] = new Boundary();
            boundaries[i+1] = new Boundary();
        }
    }
    private void build(){
        // Only the Boundary objects are reordered; edges are still in their rectangle slots here,
        // which the rectIndex lookups below rely on.
        Arrays.sort(boundaries,1,2 * len + 1);
        segmentCount = 1;
        for(int i=1;i<= 2 * len;i++){
            // Equal values share one index. Example: tops and bottoms 0,2,1,3 sort to 0,1,2,3 and
            // get indices 1 to 4.
            if(i>1 && boundaries[i].coord != boundaries[i-1].coord) segmentCount++;
            coords[segmentCount] = boundaries[i].coord;
            if(boundaries[i].rectIndex > 0){ // rectIndex > 0时是下边，否则为上边
                // Both edges of a rectangle get the same range, because the same span is added on
                // entry and removed on exit.
                edges[boundaries[i].rectIndex].start = edges[boundaries[i].rectIndex + 1].start =  segmentCount;
            }else{
                edges[-boundaries[i].rectIndex].end = edges[-boundaries[i].rectIndex + 1].end =  segmentCount;
            }
        }
    }

    // 填充边和边界
    private void populate(List<Rect2> rectangles){
        int i = 1;
        for(Rect2 r:rectangles){
            // 下边缘
            edges[i].position = r.left;
            edges[i].sign = 1;

            boundaries[i].rectIndex = i;
            boundaries[i].coord = r.top;
            // 上边缘
            edges[i+1].position = r.right;
            edges[i+1].sign = -1;

            boundaries[i+1].rectIndex = -i;
            boundaries[i+1].coord = r.bottom;
            i += 2;
        }

    }

    /**
     * 计算多个矩形之间的并集面积
     */
    public double computeArea(List<Rect2> rectangles) {
        double area = 0;

        try{
            long start = System.currentTimeMillis();
            len = rectangles.size();
            populate(rectangles); // 填充边和边界
            build();//离散化
            // Must come after build, which finds edges by rectangle slot; sorting earlier would
            // attach ranges to the wrong edges.
            Arrays.sort(edges, 1, 2*len + 1);// 对边按照坐标排序
            tree.build2(1, segmentCount - 1, 1); // 根节点node=1
            // end - 1 because leaf k ends at coords[k+1]: a range from index 1 to 3 updates leaves
            // 1 and 2.
            tree.update(edges[1].start, edges[1].end - 1, 1, 1); // 加入第一条边
            for (int i = 2; i <= 2*len; i++) {
                // The root's covered value is the covered length before edge i applies. Example:
                // (0,0,2,2) and (1,1,3,3) give 2·1 + 3·1 + 2·1 = 7, which is 4 + 4 minus the
                // overlap 1.
                area += tree.mSegmentTree[1].covered * (edges[i].position - edges[i - 1].position); //把上一条边到这条边之间的面积计算上
                tree.update(edges[i].start, edges[i].end - 1, 1, edges[i].sign);
            }
            long end = System.currentTimeMillis();
            DecimalFormat df = new DecimalFormat("0.00");

        }catch (Throwable t){
            t.printStackTrace();
        }

        return area;
    }



    /**
     * Node rt has children 2rt and 2rt+1, and 4n nodes leave room for n leaves.
     */
    private class SegmentTree {
        //下面是线段树的模板
        Node2[] mSegmentTree; //线段树数组

        public SegmentTree(int n) {
            mSegmentTree = new Node2[n * 4];
            for(int i=1;i<n*4;i++) mSegmentTree[i] = new Node2();
        }

        void build2(int lo, int hi, int rt) {
            mSegmentTree[rt].set(lo,hi);
            if (lo == hi) return;
            int mmid = mSegmentTree[rt].mid();
            build2(lo, mmid, rt << 1);
            build2(mmid + 1, hi, rt << 1 | 1);
        }

        /**
         * cover changes only on nodes wholly inside [ll, rr] and is never pushed to children. A
         * removal with the same range splits into the same nodes, so each cover returns to its
         * earlier value.
         */
        void update(int ll, int rr, int rt, int val) {
            if (mSegmentTree[rt].lo >= ll && mSegmentTree[rt].hi <= rr) {
                mSegmentTree[rt].cover += val; //如果节点区间覆盖次数为0的话就需要去它的孩子节点那里寻找了
                pull(rt);
                return;
            }
            int mid = mSegmentTree[rt].mid();
            if (ll <= mid)
                update(ll, rr, rt << 1, val); //左节点（ll，rr）更新
            if (rr > mid)
                update(ll, rr, rt << 1 | 1, val); //同理右节点....
            pull(rt);
        }

        // 从子区间回传回来区间信息
        // 1.区间被覆盖 直接设置为区间大小
        // 2.区间未覆盖&&为叶子 0
        // 3.区间未覆盖&&非叶子 更新为子区间和
        void pull(int rt) {
            if (mSegmentTree[rt].cover > 0) { // 区间被覆盖
                mSegmentTree[rt].covered = mSegmentTree[rt].getLength();
            } else {
                if (mSegmentTree[rt].lo == mSegmentTree[rt].hi) // 到了叶子 那就只能无地自容为0咯
                    mSegmentTree[rt].covered = 0;
                else // 更新孩子
                    mSegmentTree[rt].covered = mSegmentTree[rt << 1].covered + mSegmentTree[rt << 1 | 1].covered;
            }

        }
        class Node2 {
            int         lo;//节点的左侧端点
            int         hi;//节点的右侧端点
            int         cover;//本段节点被覆盖的次数 0 表示未被覆盖
            double covered=0;//线段被覆盖的长度
            void set(int lo, int hi) {//构建需要实现
                this.lo = lo;
                this.hi = hi;
                covered = 0;
                cover = 0;
            }

            int mid() {
                return (lo + hi) >> 1;
            }

            double getLength(){
                // hi + 1 because leaf hi ends at the next coordinate. In the example, node 1..2
                // spans coords[3] - coords[1] = 2.
                return coords[hi + 1] - coords[lo];
            }
        }
    }
    private class Edge implements Comparable{

        int start;
        int end;
        int sign;//上下边界标识
        double position;

        @Override
        public int compareTo(Object o) {
            return compareEdge((Edge)o);
        }
        public int compareEdge(Edge other){
            int c = Double.compare(position, other.position);
            if (c != 0) {
                return c;
            }
            // Reversed so that at equal positions an opening edge (+1) sorts before a closing one
            // (-1). A zero-width rectangle is thus added before it is removed, and the zero gap
            // between them adds no area.
            return Integer.compare(other.sign, sign);
        }
    }
    private class Boundary implements Comparable{
        int rectIndex;
        double coord;

        @Override
        public int compareTo(Object o) {
            return compareCoord((Boundary)o);
        }
        /**
         * Equal coords compare as 0 and are merged in build().
         */
        public int compareCoord(Boundary other){
            return Double.compare(coord, other.coord);
        }
    }
}
