/*
 * Chooses tree icons from device status codes: status 1 maps to "offline", 2 to "unknow" and 0 to
 * "online". The root gets the "tree" icon, and a subnet node gets one icon summing up its
 * children. A device node gets the icon for its own status and the text "ip:devname".
 */
package com.obrinia.topology.jtree;

import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.tigris.gef.util.ResourceLoader;

public class MyDefaultTreeCellRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		Component com = super.getTreeCellRendererComponent(tree, value, sel,
				expanded, leaf, row, hasFocus);
		// A null from the superclass is replaced by a fresh renderer.
		if (com == null) {
			return new MyDefaultTreeCellRenderer();
		}
		if (value == null) {
			return com;
		}
		// The superclass returns this renderer itself, so the cast holds.
		MyDefaultTreeCellRenderer c = (MyDefaultTreeCellRenderer) com;
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
		String str = treeNode.getUserObject().toString();
		if (str.equals("topology")) {
			c.setIcon(ResourceLoader.lookupIconResource("tree"));
			return c;
		}
		// Any node whose parent's text is "topology" is treated as a subnet.
		if (((DefaultMutableTreeNode) treeNode.getParent()).getUserObject()
				.toString().equals("topology")) {
			Enumeration<DefaultMutableTreeNode> e = treeNode.children();
			DefaultMutableTreeNode node = null;
			boolean hasUnknow = false;
			// A child with status 1 returns "offline" at once. Otherwise any status 2 gives
			// "unknow", else "online", which includes an empty subnet. Example: children with
			// statuses 2 then 1 end as "offline".
			while (e.hasMoreElements()) {
				node = e.nextElement();
				if (((FigDeviceNode) node.getUserObject()).getStatus() == 2) {
					hasUnknow = true;
				}
				if (((FigDeviceNode) node.getUserObject()).getStatus() == 1) {
					c.setIcon(ResourceLoader.lookupIconResource("offline"));
					return c;
				}
			}

			if (hasUnknow) {
				c.setIcon(ResourceLoader.lookupIconResource("unknow"));
			} else {
				c.setIcon(ResourceLoader.lookupIconResource("online"));
			}

			return c;
		}

		FigDeviceNode node = (FigDeviceNode) treeNode.getUserObject();
		Icon icon = null;
		// A status outside 0 to 2 leaves the icon null.
		if (node.getStatus() == 0) {
			icon = ResourceLoader.lookupIconResource("online");
		} else if (node.getStatus() == 1) {
			icon = ResourceLoader.lookupIconResource("offline");
		} else if (node.getStatus() == 2) {
			icon = ResourceLoader.lookupIconResource("unknow");
		}

		c.setIcon(icon);
		c.setText(new StringBuilder(String.valueOf(node.getIpaddress()))
				.append(":").append(node.getDevname()).toString());

		return c;
	}
}
