/*
 * Tree model whose one-argument constructor stores each newly built instance in the static
 * treeModel field, so other code can reach the latest one; the two-argument constructor does not.
 */
package com.obrinia.topology.jtree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class MyDefultTreeModel extends DefaultTreeModel {
	private static final long serialVersionUID = 1L;

	public static MyDefultTreeModel treeModel;

	public MyDefultTreeModel(DefaultMutableTreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
	}

	public MyDefultTreeModel(DefaultMutableTreeNode root) {
		super(root);
		treeModel = this;
	}

}
