package com.obrinia.topology.jtree;

import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The device tree with its Remove and Clear buttons, shown left of the canvas.
 */
public class DynamicTreeDemo extends JPanel {
	private static final long serialVersionUID = 1L;
	private static DynamicTreeDemo instance;
	private DynamicTree treePanel = DynamicTree.getInstance();

	private DynamicTreeDemo() {
		super(new BorderLayout());
		add(treePanel, BorderLayout.CENTER);

		JButton removeButton = new JButton("Remove");
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				treePanel.removeCurrentNode();
			}
		});
		JButton clearButton = new JButton("Clear");
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				treePanel.clear();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(removeButton);
		buttons.add(clearButton);
		add(buttons, BorderLayout.SOUTH);
	}

	public static DynamicTreeDemo getInstance() {
		if (instance == null) {
			instance = new DynamicTreeDemo();
		}
		return instance;
	}

	/**
	 * The tree node of the subnet with this name, or null.
	 */
	public DefaultMutableTreeNode populateTree(String name) {
		return treePanel.getExistSubnet(name);
	}

	/**
	 * Rebuilds the subnet's device entries from the figures now on the canvas, plain devices only,
	 * as DynamicTree.initTree lists them; flag scrolls each entry into view. Nothing for a null
	 * subnet.
	 */
	public void addDevice(DefaultMutableTreeNode subnetNode, List figs, boolean flag) {
		if (subnetNode == null) {
			return;
		}
		subnetNode.removeAllChildren();
		treePanel.getTreeModel().nodeStructureChanged(subnetNode);
		for (Object obj : figs) {
			if ((obj instanceof FigDeviceNode) && !(obj instanceof FigDeviceInputNode)
					&& !(obj instanceof FigDeviceOutputNode)) {
				treePanel.addObject(subnetNode, obj, flag);
			}
		}
	}
}
