/*
 * Computes the area covered by the union of up to 150 rectangles, counting overlaps once, with a
 * sweep along x. fill copies each rectangle into paired slots of bounds (left and right x) and
 * edges (top and bottom y). build ranks the distinct y values into coords and stores each
 * rectangle's y-rank range on its two bounds. calOverlapArea then sorts bounds by x and, between
 * consecutive x values, multiplies the covered y length held by the segment tree by the x gap. All
 * arrays and the tree live on the instance and are overwritten by each call, so one instance must
 * not serve two calls at once.
 */
package cn.com.pridevel.mobile.tracking.viewability.origin.overlap;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/** 
 * 计算多个矩形的非重叠面积之和
 */
public class OverlapCalculator  {
	
	private SegmentTree segTree;
	private Bound[] 	bounds;
	private Edge[]  	edges;
	/**
	 * Number of distinct y values found by the last build, which is also the highest filled index
	 * of coords.
	 */
	private int uniqueCount;
	private double[] coords;
	private int len;
	
	/**
	 * Slots 0 through 301 get objects, and rectangles use slots 1 to 2n, so at most 150 rectangles
	 * fit. The tree array holds 1240 nodes.
	 */
	public OverlapCalculator() {
		super();
		this.segTree = new SegmentTree(310);
		this.bounds = new Bound[310];
		this.edges = new Edge[310];
		this.coords = new double[310];
		for (int i = 0;i<=300;i+=2){
			this.bounds[i] = new Bound();
			this.bounds[i+1] = new Bound();
			this.edges[i] = new Edge();
			this.edges[i+1] = new Edge();
		}
	}



	// 将矩形的上下边坐标离散化为区间索引
	private void build() {
		// Edges move during the sort, but each keeps its rectIndex, which still points at its
		// rectangle's unsorted slots in bounds.
		Arrays.sort(edges, 1, len * 2 + 1);
		uniqueCount = 1;
		for (int i = 1; i <= len * 2; i++) {
			if (i > 1 && edges[i].coord != edges[i - 1].coord) {
				uniqueCount++;
			}
			// Equal y values share one rank, ranks start at 1, and coords maps a rank back to its
			// y.
			coords[uniqueCount] = edges[i].coord;
			// A top edge sets the low rank and a bottom edge sets the high rank on both of the
			// rectangle's bounds.
			if (edges[i].rectIndex > 0) {
				bounds[edges[i].rectIndex].lowIndex = uniqueCount;
				bounds[edges[i].rectIndex + 1].lowIndex = uniqueCount;
			} else {
				bounds[-edges[i].rectIndex].highIndex = uniqueCount;
				bounds[-edges[i].rectIndex + 1].highIndex = uniqueCount;
			}
		}
	}

	/**
	 * 每个矩形占用两个槽位 i 和 i+1：
	 *  bounds[i].coord = left,    bounds[i].sign = 1,    edges[i].rectIndex = i,    edges[i].coord = top
	 *  bounds[i+1].coord = right, bounds[i+1].sign = -1, edges[i+1].rectIndex = -i, edges[i+1].coord = bottom
	 */
	private void fill(List<ImCallback> coordList) {
		int idx=1;
		for (ImCallback imCallback:coordList) {
			bounds[idx].coord = imCallback.left;
			bounds[idx].sign = 1;
			edges[idx].rectIndex = idx;
			edges[idx].coord = imCallback.top;
			idx++;
			bounds[idx].coord = imCallback.right;
			bounds[idx].sign = -1;
			// For the second slot idx, -idx+1 equals minus the first slot, so build can reach both
			// slots from either edge.
			edges[idx].rectIndex = -idx+1;
			edges[idx].coord = imCallback.bottom;
			idx++;
		}
	}
	
	/**
	 * 计算多个矩形区域的总面积
	 * @param coordList : 矩形列表
	 * @return 多个矩形的面积之和
	 */
	public double calOverlapArea(List<ImCallback> coordList) {
		double triangle=0.0;
		try{
			long starTime = System.currentTimeMillis();
			len = coordList.size();
			fill(coordList);
			// build must run before bounds is sorted, because rectIndex refers to the order fill
			// wrote into bounds.
			build();
			Arrays.sort(bounds, 1, len * 2 + 1);
			// Leaf j stands for the y band from coords[j] to coords[j+1], so uniqueCount ranks
			// give uniqueCount-1 leaves. With fewer than two distinct y values (an empty list, or
			// every height zero), lo exceeds hi and initRange recurses until an index runs past
			// the node array. The catch then leaves the area at 0.
			segTree.initRange(1, uniqueCount - 1, 1);
			// A rectangle covers ranks lowIndex to highIndex-1, because highIndex is the rank
			// where its band ends.
			segTree.addCover(bounds[1].lowIndex, bounds[1].highIndex - 1, 1, 1);
			for (int i = 2; i <= len * 2; i++) {
				// Example: (0,0,2,2) and (1,1,3,3) give coords 0,1,2,3. Covered is 2 over x from 0
				// to 1, 3 over 1 to 2, and 2 over 2 to 3, for a total of 7, which is the two areas
				// 4+4 minus the shared 1.
				triangle += segTree.nodes[1].covered
						* (bounds[i].coord - bounds[i - 1].coord);
				segTree.addCover(bounds[i].lowIndex, bounds[i].highIndex - 1, 1,
						bounds[i].sign);
			}
			long endtime = System.currentTimeMillis();
			DecimalFormat df = new DecimalFormat("0.00");
		}catch (Throwable t){
			t.printStackTrace();
		}
		return triangle;
	}
	
	/**
	 * 定义矩形边界位置及属性
	 * 起边 sign = 1 ,终边 sign = -1
	 */
	private class Bound implements Comparable {
		int lowIndex;
		int highIndex;
		int sign;
		double coord;

		/**
		 * At equal x a start (sign 1) sorts before an end (sign -1), so a zero-width rectangle is
		 * added before it is removed.
		 */
		public int compareBound(Bound b) {
			if (this.coord < b.coord) {
				return -1;
			} else if (this.coord == b.coord && this.sign > b.sign)
				return -1;
			else if (this.coord == b.coord && this.sign == b.sign)
				return 0;
			else
				return 1;
		}

		@Override
		public int compareTo(Object o) {
			return this.compareBound((Bound) o);
		}
	}
	
	/**
	 * 矩形的上边或下边：rectIndex > 0 为上边，rectIndex < 0 为下边，
	 * 其绝对值指向 bounds 中该矩形的第一个槽位；coord 为该边的纵坐标
	 */	
	private class Edge implements Comparable {
		int rectIndex;
		double coord;

		public int compareCoord(Edge e2) {
			if (this.coord < e2.coord)
				return -1;
			else if (this.coord == e2.coord)
				return 0;
			else 
				return 1;
		}

		@Override
		public int compareTo(Object obj) {
			return this.compareCoord((Edge) obj);
		}
	}

	// 线段树：维护离散区间上当前被覆盖的长度
	private  class SegmentTree {
		Node2[] nodes;

		public SegmentTree(int len) {
			len *= 4;
			nodes = new Node2[len];
			for(int i=1;i<len;i++){
				nodes[i] = new Node2();
			}
		}

		void initRange(int lo, int hi, int idx) {
			nodes[idx].setRange(lo, hi);
			if (lo == hi)
				return;
			int mid = nodes[idx].mid();
			initRange(lo, mid, idx << 1);
			initRange(mid + 1, hi, (idx << 1) | 1);
		}

		/**
		 * Counts stay on the nodes that lie fully inside the range and are never pushed down. A
		 * removal with the same lo and hi touches exactly the same nodes, so the counts cancel.
		 */
		void addCover(int lo, int hi, int idx, int direct) {
			if (nodes[idx].lo >= lo && nodes[idx].hi <= hi) {
				nodes[idx].count += direct;
				pullUp(idx);
				return;
			}
			int mid = nodes[idx].mid();
			if (lo <= mid)
				addCover(lo, hi, idx << 1, direct);
			if (hi > mid)
				addCover(lo, hi, (idx << 1) | 1, direct);
			pullUp(idx);
		}

		/**
		 * A node with a positive count is fully covered. Otherwise its covered length is the sum
		 * of its children's, or 0 for a leaf.
		 */
		void pullUp(int idx) {
			if (nodes[idx].count > 0)
				nodes[idx].covered = nodes[idx].fullLength();
			else if (nodes[idx].lo == nodes[idx].hi)
				nodes[idx].covered = 0;
			else
				nodes[idx].covered = nodes[idx << 1].covered
						+ nodes[(idx << 1) | 1].covered;
		}

		//线段树节点
		class Node2 {
			int lo, hi, count;
			double covered;

			void setRange(int l, int h) {
				lo = l;
				hi = h;
				covered = 0;
				count = 0;
			}

			int mid() {
				return (lo + hi) >> 1;
			}

			double fullLength() {
				// hi+1 is used because leaf j spans coords[j] to coords[j+1].
				return coords[hi + 1] - coords[lo];
			}
		}
	}

}
