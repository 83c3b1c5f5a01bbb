/*
 * Swing panel holding one shared two-level tree under a "topology" root: subnet nodes, each with
 * device-figure children. initTree fills the tree from the subnets ResourceInitial loads, and
 * addObject inserts nodes through the tree model so the view updates. Status reports keyed by IP
 * arrive two ways: changeTree sets status codes that MyDefaultTreeCellRenderer turns into icons,
 * and changeTopology recolors the matching figure in the current GEF editor and shows it in the
 * shared TopologyTableModel. removeCurrentNode deletes the selected nodes from the tree, the
 * editor and FigDeviceNode.agents together.
 */
package com.obrinia.topology.jtree;

import cn.com.pbi.netmgr.local.resource.AgentDelegate;
import cn.com.pbi.netmgr.local.resource.ResourceManager;
import cn.com.pbi.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtable.TopologyTableModel;
import com.obrinia.topology.model.device.DeviceNode;
import com.obrinia.topology.util.GEFUtil;
import com.obrinia.topology.util.HighLight;
import com.obrinia.topology.util.ProgressDialog;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;
import com.obrinia.topology.view.Wainting;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.tigris.gef.base.Globals;
import org.tigris.gef.base.LayerPerspective;

public class DynamicTree extends JPanel {
	private static final long serialVersionUID = 1L;
	private MyDefultTreeModel treeModel;
	private DefaultMutableTreeNode rootNode;
	private JTree tree;
	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	private List<SubNet> subnets;
	/**
	 * Created on the first getInstance call, without locking.
	 */
	private static DynamicTree dynamicTree;

	private DynamicTree() {
		super(new GridLayout(1, 0));

		this.rootNode = new DefaultMutableTreeNode("topology");
		this.treeModel = new MyDefultTreeModel(this.rootNode);
		this.tree = new JTree(this.treeModel);
		this.tree.setEditable(false);
		// removeCurrentNode may receive several unrelated paths.
		this.tree.getSelectionModel()
				.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		this.tree.setCellRenderer(new MyDefaultTreeCellRenderer());
		this.tree.setShowsRootHandles(true);

		// initTree runs before the tree goes into the scroll pane, so the loaded subnets are
		// present when the panel first shows.
		initTree();

		JScrollPane scrollPane = new JScrollPane(this.tree);
		add(scrollPane);
	}

	public static DynamicTree getInstance() {
		if (dynamicTree == null) {
			dynamicTree = new DynamicTree();
		}
		return dynamicTree;
	}

	/**
	 * For each subnet, adds a node under the root, then one child per DeviceNode figure, leaving
	 * out input and output figures. Other entries of getDevicesAndDiagram are skipped, and a null
	 * subnet list leaves only the root.
	 */
	public void initTree() {
		this.subnets = ResourceInitial.getSubNetsFromFile();
		if (this.subnets == null) {
			return;
		}
		for (SubNet subnet : this.subnets) {
			DefaultMutableTreeNode subnetnode = addObject(subnet);
			for (Object obj : subnet.getDevicesAndDiagram()) {
				if ((obj instanceof DeviceNode)) {
					DeviceNode owner = (DeviceNode) obj;
					FigDeviceNode fig = owner.getFigDeviceNode();
					// Links the figure back to its owning DeviceNode before it enters the tree.
					fig.setOwner(owner);
					if (((fig instanceof FigDeviceNode))
							&& (!(fig instanceof FigDeviceInputNode))
							&& (!(fig instanceof FigDeviceOutputNode))) {
						addObject(subnetnode, fig);
					}
				}
			}
		}
	}

	public void clear() {
		this.rootNode.removeAllChildren();
		this.treeModel.reload();
		GEFUtil.paint();
		ResourceInitial.filename = "";
		ResourceInitial.isSave = false;
		// removeAll with the list itself as the argument empties FigDeviceNode.agents.
		FigDeviceNode.agents.removeAll(FigDeviceNode.agents);
		int option = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame,
				"Also delete the saved files at the same time?", "Confirm", JOptionPane.YES_NO_OPTION);
		// Only a Yes clears the saved data too.
		if (option == JOptionPane.YES_OPTION) {
			ResourceInitial.lock.clear();
			ResourceInitial.isSave = true;
		}
	}

	/**
	 * Deletes every selected subnet or device from the tree and the editor while a progress dialog
	 * is shown. The worker runs on the event thread, as the tree, the editor and the dialogs need.
	 */
	public void removeCurrentNode() {
		final ProgressDialog dialog = new ProgressDialog(
				AgentsMgrUIFrame2.mainFrame);
		// The dialog's display and the worker are posted to the event queue in this order, so the
		// dialog appears before any deletion starts.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				dialog.setVisible();
			}
		});
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				setProgress(0);
				TreePath[] selections = DynamicTree.this.tree
						.getSelectionPaths();
				// With nothing selected, the user is told, progress is set to 100, and nothing is
				// removed.
				if ((selections == null) || (selections.length == 0)) {
					JOptionPane.showMessageDialog(null,"Please select you want to delete!");
					setProgress(100);
					DynamicTree.this.toolkit.beep();
					return null;
				}
				ArrayList<DefaultMutableTreeNode> list = new ArrayList<DefaultMutableTreeNode>();
				for (TreePath path : selections) {
					list.add((DefaultMutableTreeNode) path
							.getLastPathComponent());
				}
				// Each selected node is handled by its user object: a SubNet takes all its device
				// children with it, and a FigDeviceNode goes alone.
				for (DefaultMutableTreeNode treeNode : list) {
					if ((treeNode.getUserObject() instanceof SubNet)) {
						Enumeration<DefaultMutableTreeNode> e = treeNode
								.children();
						while (e.hasMoreElements()) {
							DefaultMutableTreeNode treeNode2 = e.nextElement();
							FigDeviceNode tempfig = (FigDeviceNode) treeNode2
									.getUserObject();
							String ip = tempfig.getIpaddress();
							ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime
									.getResourceMgr();
							AgentDelegate agent = resourceMgr
									.getAgentDelegateByIP(ip);
							if (agent != null) {
								// List.remove drops only the first match, so the loop repeats
								// until every copy of this agent is gone.
								while (FigDeviceNode.agents
										.remove(agent))
									;
							}
							// A figure is removed and deselected in the editor only if the layer
							// still holds it.
							if (Globals.curEditor().getLayerManager()
									.getContents().contains(tempfig)) {
								Globals.curEditor().remove(tempfig);
								Globals.curEditor().getSelectionManager()
										.deselect(tempfig);
							}
						}
						DynamicTree.this.treeModel
								.removeNodeFromParent(treeNode);
						// The save prompt is skipped only when the subnet's name equals
						// ResourceInitial.filename and isSave is false. Example: with filename "A"
						// and isSave false, deleting "A" asks nothing, while deleting "B" asks.
						if ((!ResourceInitial.filename.equals(treeNode
								.toString())) || (ResourceInitial.isSave)) {
							int option = JOptionPane
									.showConfirmDialog(
											dialog,
											"Also delete the saved sub_net at the same time?",
											"Confirm", JOptionPane.YES_NO_OPTION);
							if (option == JOptionPane.YES_OPTION) {
								ResourceInitial.lock.clearSubNet(treeNode
										.toString());
							}
						}
						// Removing the subnet named like the current file repaints the editor,
						// clears the name and sets isSave to true.
						if (ResourceInitial.filename.equals(treeNode.toString())) {
							GEFUtil.paint();
							ResourceInitial.filename = "";
							ResourceInitial.isSave = true;
						}
					}
					// Progress stays at 20 after each selected node and reaches 100 only at the
					// end.
					setProgress(20);

					if ((treeNode.getUserObject() instanceof FigDeviceNode)) {
						FigDeviceNode tempfig = (FigDeviceNode) treeNode
								.getUserObject();
						String ip = tempfig.getIpaddress();
						ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime
								.getResourceMgr();
						AgentDelegate agent = resourceMgr
								.getAgentDelegateByIP(ip);
						if (agent != null) {
							while (FigDeviceNode.agents.remove(agent))
								;
						}
						if (Globals.curEditor().getLayerManager().getContents()
								.contains(tempfig)) {
							Globals.curEditor().remove(tempfig);
							Globals.curEditor().getSelectionManager()
									.deselect(tempfig);
						}
						DynamicTree.this.treeModel
								.removeNodeFromParent(treeNode);
						// Deleting a single device sets isSave to false.
						ResourceInitial.isSave = false;
					}
				}
				setProgress(100);
				DynamicTree.this.toolkit.beep();
				return null;
			}

			@Override
			protected void done() {
				// Runs after doInBackground returns, including the early return for an empty
				// selection.
				removePropertyChangeListener(dialog);
				dialog.dispose();
			}
		};
		worker.addPropertyChangeListener(dialog);
		SwingUtilities.invokeLater(worker);
	}

	/**
	 * Appends to the root, so it adds subnet-level nodes. Null and the empty string are refused,
	 * and the method returns null for them.
	 */
	public DefaultMutableTreeNode addObject(Object child) {
		if ((child == null) || ("".equals(child))) {
			return null;
		}
		return addObject(this.rootNode, child, false);
	}

	/**
	 * Inserts through treeModel at the end of parent so model listeners see the change, then
	 * selects the new node and scrolls to it only when shouldBeVisible is true.
	 */
	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
			Object child, boolean shouldBeVisible) {
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);

		this.treeModel.insertNodeInto(childNode, parent, parent.getChildCount());

		TreePath path = new TreePath(childNode.getPath());
		if (shouldBeVisible) {
			this.tree.scrollPathToVisible(path);
		}
		this.tree.setSelectionPath(path);
		this.tree.updateUI();
		return childNode;
	}

	/**
	 * Accepts only a parent directly under the root (a subnet node), so devices never nest deeper.
	 * Otherwise, or for a null or empty child, it returns null.
	 */
	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
			Object child) {
		if ((parent.getParent() == this.rootNode) && (child != null)
				&& (!"".equals(child)))
			return addObject(parent, child, false);
		return null;
	}

	/**
	 * Walks the whole tree depth first (children before their parent, root last) and returns the
	 * first node whose user object's text equals o's text, or null if none does.
	 */
	public DefaultMutableTreeNode populateTree(Object o) {
		Enumeration e = this.rootNode.depthFirstEnumeration();
		DefaultMutableTreeNode obj;
		do {
			if (!e.hasMoreElements())
				return null;
			obj = (DefaultMutableTreeNode) e.nextElement();
		} while ((obj == null) || (!obj.getUserObject().toString().equals(o
				.toString())));
		return obj;
	}

	/**
	 * Looks only at device nodes under each subnet. Sets the status of the first one whose IP
	 * equals ip, repaints the tree and returns.
	 */
	public void changeTree(String ip, String data) {
		Enumeration<DefaultMutableTreeNode> e = this.rootNode.children();
		while ((e != null) && (e.hasMoreElements())) {
			DefaultMutableTreeNode obj = e.nextElement();
			Enumeration<DefaultMutableTreeNode> child = obj.children();
			while ((child != null) && (child.hasMoreElements())) {
				DefaultMutableTreeNode children = child.nextElement();
				FigDeviceNode node = (FigDeviceNode) children.getUserObject();
				if ((node == null) || (!node.getIpaddress().equals(ip))) {
					continue;
				}
				// Positive markers are tested first, so "Audio:Ok Video:No" gives status 0.
				// Without any, a negative marker gives 1, then "device offline" gives 1, and any
				// other text gives 2.
				if ((data.equals("device online"))
						|| (data.lastIndexOf("has signal") != -1)
						|| (data.indexOf("Audio:Ok") != -1)
						|| (data.indexOf("Video:Ok") != -1)
						|| (data.lastIndexOf("Signal On") != -1)) {
					node.setStatus(0);
				} else {
					if ((data.lastIndexOf("has not signal") == -1)
							&& (data.indexOf("Audio:No") == -1)
							&& (data.indexOf("Video:No") == -1)
							&& (data.indexOf("Audio:Scramble") == -1)
							&& (data.indexOf("Video:Scramble") == -1)
							&& (data.lastIndexOf("Signal Off") == -1))
						if (data.equals("device offline")) {
							node.setStatus(1);
						} else {
							node.setStatus(2);
						}
					else {
						node.setStatus(1);
					}
				}
				// updateUI makes the renderer rebuild the icons from the new status.
				if (this.tree != null) {
					this.tree.updateUI();
				}
				return;
			}

		}

	}

	/**
	 * Works on the first figure in the active layer, other than input and output figures, whose IP
	 * equals address. data is matched as exact text, and any running HighLight on the figure is
	 * stopped and dropped first so it never keeps two.
	 */
	public void changeTopology(String address, String data) {
		LayerPerspective layer = ((LayerPerspective) Globals.curEditor().getLayerManager()
				.getActiveLayer());
		List addr = layer.getContents();
		// A layer holding exactly one item is left unchanged.
		if ((addr == null) || (addr.size() == 1))
			return;
		for (Object obj : addr) {
			if ((!(obj instanceof FigDeviceNode))
					|| ((obj instanceof FigDeviceInputNode))
					|| ((obj instanceof FigDeviceOutputNode))) {
				continue;
			}
			FigDeviceNode node = (FigDeviceNode) obj;
			if (node.getIpaddress().equals(address)) {
				HighLight high = node.getHigh();
				if ((high != null) && (high.isRunning())) {
					high.stopHighLight();
				}
				node.setHigh(null);

				// Only the two status-1 cases start a new HighLight; the other two just redraw.
				if (data.equals("device online")) {
					node.setLineColor(Color.GREEN);
					node.setStatus(0);
					node.redraw();
				} else if (data.equals("has not signal")) {
					node.setLineColor(Color.ORANGE);
					node.setStatus(1);
					high = new HighLight();
					high.setNode(node);
					high.start();
					node.setHigh(high);
				} else if (data.equals("device offline")) {
					node.setLineColor(Color.RED);
					node.setStatus(1);
					high = new HighLight();
					high.setNode(node);
					high.start();
					node.setHigh(high);
				} else {
					node.setLineColor(Color.ORANGE);
					node.setStatus(2);
					node.redraw();
				}
				node.setDescriptor(data);

				// The table now shows only this node's row, with data as its descriptor.
				TopologyTableModel.getInstance().setTableValue(node);
				break;
			}
		}
	}

	/**
	 * Returns the last component of the first selected path, or null when nothing is selected.
	 */
	public DefaultMutableTreeNode getSelection() {
		DefaultMutableTreeNode parentNode = null;
		TreePath parentPath = this.tree.getSelectionPath();
		if (parentPath != null) {
			parentNode = (DefaultMutableTreeNode) parentPath
					.getLastPathComponent();
		}
		return parentNode;
	}

	public void setSelection(DefaultMutableTreeNode node) {
		this.tree.setSelectionPath(new TreePath(node.getPath()));
	}

	public DefaultTreeModel getTreeModel() {
		return this.treeModel;
	}

	public void setTree(JTree tree) {
		this.tree = tree;
	}

	public JTree getTree() {
		return this.tree;
	}

	@Override
	public void addMouseListener(MouseListener listener) {
		this.tree.addMouseListener(listener);
	}

	/**
	 * Classifies the selection by depth: 1 for the root, 2 for a subnet (a child of the root), 3
	 * for anything deeper, and -1 when nothing is selected.
	 */
	public int isLeaf() {
		DefaultMutableTreeNode node = getSelection();
		if (node != null) {
			if (node.getParent() == null) {
				return 1;
			}
			if (node.getParent() == this.rootNode) {
				return 2;
			}
			return 3;
		}

		return -1;
	}

	public DefaultMutableTreeNode getRootNode() {
		return this.rootNode;
	}

	public void setRootNode(DefaultMutableTreeNode rootNode) {
		this.rootNode = rootNode;
	}

	/**
	 * Matches the root's children by node text, which is the user object's toString. Returns the
	 * first match's index, or -1.
	 */
	public int getExistSubnetIndex(String subnet) {
		Enumeration<?> nodes = this.rootNode.children();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes
					.nextElement();
			if (node.toString().equals(subnet)) {
				return this.rootNode.getIndex(node);
			}
		}
		return -1;
	}

	/**
	 * Same search as getExistSubnetIndex, returning the node itself, or null.
	 */
	public DefaultMutableTreeNode getExistSubnet(String subnet) {
		Enumeration<?> nodes = this.rootNode.children();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes
					.nextElement();
			if (node.toString().equals(subnet)) {
				return node;
			}
		}
		return null;
	}

	public void setTreeModel(MyDefultTreeModel treeModel) {
		this.treeModel = treeModel;
	}

	/**
	 * Searches node and its subtree depth first, on a worker thread, for the first FigDeviceNode
	 * whose IP equals ip. The calling thread spins, repainting the waiting window, until the
	 * worker is done, then returns its result. Null means no match or a failure, whose stack trace
	 * is printed.
	 */
	public DefaultMutableTreeNode getDeviceNodeByIP(
			final DefaultMutableTreeNode node, final String ip) {
		Wainting wait = new Wainting("waiting", AgentsMgrUIFrame2.mainFrame);
		SwingWorker<DefaultMutableTreeNode, Void> worker = new SwingWorker<DefaultMutableTreeNode, Void>() {
			@Override
			protected DefaultMutableTreeNode doInBackground() throws Exception {
				Enumeration e = node.depthFirstEnumeration();
				while (e.hasMoreElements()) {
					DefaultMutableTreeNode n = (DefaultMutableTreeNode) e
							.nextElement();
					Object obj = n.getUserObject();
					if ((obj instanceof FigDeviceNode)) {
						FigDeviceNode fig = (FigDeviceNode) obj;
						if (fig.getIpaddress().equals(ip)) {
							return n;
						}
					}
				}
				return null;
			}

			@Override
			protected void done() {
				wait.dispose();
			}
		};
		worker.execute();
		try {
			while(!worker.isDone()){
				wait.update(wait.getGraphics());
			}
			return worker.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
