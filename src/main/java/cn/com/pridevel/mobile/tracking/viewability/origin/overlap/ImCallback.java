/*
 * Plain rectangle holder read by OverlapCalculator, and toString prints it as
 * (left,top,right,bottom).
 */
package cn.com.pridevel.mobile.tracking.viewability.origin.overlap;

public class ImCallback {
	
	public double left;
	public double top;
	public double right;
	public double bottom;
		
	@Override
	public String toString(){
		return "(" + left+ "," + top+ "," +right+ "," + bottom+")";
	}
}
