/*
 * Stores one view as a node linked to its parent, so a chain of nodes runs from a view up to the
 * root. buildPath walks the parent links, orders the nodes root first, and joins one segment per
 * node with "#". Each segment is "index|name|idName|tag|", with an empty slot for each missing
 * part.
 */
package com.yy.hiido.path;

import com.yy.hiidostatis.inner.util.log.Logger;

import java.util.LinkedList;
import java.util.List;

public class ViewNode {

	public final int hashCode;
	public final String className;
	public final int index;
	public final int viewId;
	public final String idName;
	public final String tag;
	public final ViewNode parent;

	public ViewNode(int index, int viewId, int hashCode, String className, String idName, String tag, ViewNode parent) {
		this.hashCode = hashCode;
		this.className = className;
		this.index = index;
		this.viewId = viewId;
		this.idName = idName;
		this.tag = tag;
		this.parent = parent;
	}

	/**
	 * Example: a root with index 0 and no id, idName or tag, and a child with index 2, viewId -1,
	 * idName "btn" and tag null, gives "2||btn||". The bare root is dropped. Leading nodes with
	 * nothing but an index are left out until the first node that has a part; every node after
	 * that is kept. Any Throwable is logged and yields null.
	 */
	public String buildPath(ViewResolver sdk) {
		try {
			// 找到父节点
			List<ViewNode> nodeList = new LinkedList<ViewNode>();
			ViewNode targetNode = this;
			while (targetNode != null) {
				// Inserting at the head reverses the upward walk, so the list ends root first.
				nodeList.add(0, targetNode);
				targetNode = targetNode.parent;
			}

			// 构建路径
			StringBuilder pathBuilder = new StringBuilder();
			for (ViewNode pathNode : nodeList) {
				StringBuilder nodePathBuilder = new StringBuilder();
				int tempLen = 0;

				nodePathBuilder.append(pathNode.index).append("|");

				// A negative viewId means the node has no id; otherwise the resolver turns it into
				// a name.
				if (pathNode.viewId > -1) {
					nodePathBuilder.append(sdk.getViewName(pathNode.viewId)).append("|");
					tempLen++;
				} else {
					nodePathBuilder.append("|");
				}
				if (pathNode.idName != null) {
					nodePathBuilder.append(pathNode.idName).append("|");
					tempLen++;
				} else {
					nodePathBuilder.append("|");
				}

				if (pathNode.tag != null) {
					nodePathBuilder.append(pathNode.tag).append("|");
					tempLen++;
				} else {
					nodePathBuilder.append("|");
				}

				// tempLen counts the parts that are present (0 to 3).
				if (tempLen > 0 || pathBuilder.length() > 0) {
					if (pathBuilder.length() > 0) {
						pathBuilder.append("#").append(nodePathBuilder.toString());
					} else {
						pathBuilder.append(nodePathBuilder.toString());
					}
				}
			}
			return pathBuilder.toString();
		} catch (Throwable th) {
			Logger.error(this, th.getMessage());
			return null;
		}
	}

}
