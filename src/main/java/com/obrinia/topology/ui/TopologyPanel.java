/*
 * Swing panel that hosts the graph editor. The device tree sits on the left, a property table
 * under the graph, the toolbar on top and a status label at the bottom. init builds this layout
 * and registers the panel as a mode-change listener. Each mode change refreshes the device tree
 * from the current editor and selects tree entries for the selected device figures. While visible,
 * the panel also acts as the global status bar.
 */
package com.obrinia.topology.ui;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtable.TopologyTablePropertyPanel;
import com.obrinia.topology.jtree.DynamicTree;
import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;
import org.tigris.gef.base.ModeSelect;
import org.tigris.gef.base.SelectionManager;
import org.tigris.gef.event.ModeChangeEvent;
import org.tigris.gef.event.ModeChangeListener;
import org.tigris.gef.graph.GraphEdgeRenderer;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.GraphNodeRenderer;
import org.tigris.gef.graph.presentation.JGraph;
import org.tigris.gef.ui.IStatusBar;
import org.tigris.gef.ui.PaletteFig;
import org.tigris.gef.ui.ToolBar;

public class TopologyPanel extends JPanel implements IStatusBar,
		Cloneable, ModeChangeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as a PaletteFig; setToolBar swaps in another toolbar.
	 */
	private ToolBar _toolbar = new PaletteFig();
	private JGraph _graph;
	private JLabel _statusbar = new JLabel(" ");
	private JPanel _mainPanel = new JPanel(new BorderLayout());
	private JMenuBar _menubar = new JMenuBar();

	public TopologyPanel() {
		init(new JGraph());
	}

	/**
	 * With true, no graph or layout is built. init must run before any method that goes through
	 * _graph, since the field stays null until then.
	 */
	public TopologyPanel(boolean init_later) {
		if (!init_later) {
			init(new JGraph());
		}

	}

	public TopologyPanel(Editor ed) {
		init(new JGraph(ed));
	}

	public TopologyPanel(JGraph g) {
		init(g);
	}

	/**
	 * init runs first because setGraphModel dereferences _graph.
	 */
	public TopologyPanel(GraphModel gm) {
		init(new JGraph());
		setGraphModel(gm);
	}

	public void init() {
		init(new JGraph());
	}

	/**
	 * The graph goes in the top half of a vertical split, with its divider 400 pixels down. That
	 * split sits to the right of a horizontal split whose divider is 265 pixels from the left.
	 */
	public void init(JGraph graph) {
		_graph = graph;
		this.setLayout(new BorderLayout());

		JSplitPane splitV = new JSplitPane();
		splitV.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitV.setOneTouchExpandable(true);
		splitV.setDividerLocation(400);
		splitV.setTopComponent(graph);
		splitV.setBottomComponent(new TopologyTablePropertyPanel());

		JSplitPane splitH = new JSplitPane();
		splitH.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		splitH.setOneTouchExpandable(true);
		splitH.setDividerLocation(265);
		splitH.setRightComponent(splitV);
		splitH.setLeftComponent(DynamicTreeDemo.getInstance());
		splitH.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		// Replaces the field's initial panel, so setToolBar afterwards adds into this one.
		_mainPanel = new JPanel(new BorderLayout());
		_mainPanel.add(_toolbar, BorderLayout.NORTH);
		_mainPanel.add(splitH, BorderLayout.CENTER);
		this.add(_mainPanel, BorderLayout.CENTER);
		this.add(_statusbar, BorderLayout.SOUTH);
		this.setSize(300, 250);
		// Listening on the passed graph is what makes modeChange run.
		_graph.addModeChangeListener(this);
	}

	public Object clone() {
		return null;
	}

	public JGraph getGraph() {
		return _graph;
	}

	public GraphEdgeRenderer getGraphEdgeRenderer() {
		return _graph.getEditor().getGraphEdgeRenderer();
	}

	public GraphModel getGraphModel() {
		return _graph.getGraphModel();
	}

	public GraphNodeRenderer getGraphNodeRenderer() {
		return _graph.getEditor().getGraphNodeRenderer();
	}

	public JMenuBar getJMenuBar() {
		return _menubar;
	}

	public ToolBar getToolBar() {
		return _toolbar;
	}

	/**
	 * Rebuilds the device tree from the file named by ResourceInitial.filename and the current
	 * layer's figures. It then walks the selected figures. Input and output device figures are
	 * skipped; for every other device figure, its tree node is selected when populateTree finds
	 * one.
	 */
	public void modeChange(ModeChangeEvent mce) {
		DynamicTreeDemo.getInstance().addDevice(
				DynamicTreeDemo.getInstance().populateTree(
						ResourceInitial.filename),
				Globals.curEditor().getLayerManager().getContents(), true);
		Editor ce = Globals.curEditor();
		SelectionManager sm = ce.getSelectionManager();
		Vector vector = sm.getFigs();
		if (vector != null && vector.size() != 0) {
			for (int i = 0; i < vector.size(); i++) {
				Object obj = vector.get(i);
				if ((obj instanceof FigDeviceNode)
						&& !(obj instanceof FigDeviceInputNode)
						&& !(obj instanceof FigDeviceOutputNode)) {
					FigDeviceNode node = (FigDeviceNode) obj;
					DefaultMutableTreeNode sec = DynamicTree.getInstance()
							.populateTree(node);
					if (sec != null) {
						DynamicTree.getInstance().setSelection(sec);
					}
				}
			}
		}

		// When tools are not sticky and the editor is back in selection mode, the palette buttons
		// are released so no creation button stays pressed.
		if ((Globals.getSticky() == false)
				&& (Globals.mode() instanceof ModeSelect)) {
			_toolbar.unpressAllButtons();
		}
	}

	/**
	 * Only swaps the reference; the split pane and the mode listener still refer to the graph
	 * passed to init.
	 */
	public void setGraph(JGraph g) {
		_graph = g;
	}

	public void setGraphEdgeRenderer(GraphEdgeRenderer rend) {
		_graph.getEditor().setGraphEdgeRenderer(rend);
	}

	public void setGraphModel(GraphModel gm) {
		_graph.setGraphModel(gm);
	}

	public void setGraphNodeRenderer(GraphNodeRenderer rend) {
		_graph.getEditor().setGraphNodeRenderer(rend);
	}

	/**
	 * Adds the new toolbar to the north slot of the main panel built by init.
	 */
	public void setToolBar(ToolBar tb) {
		_toolbar = tb;
		_mainPanel.add(_toolbar, BorderLayout.NORTH);
	}

	/**
	 * Each time the panel is shown it becomes the global status bar, so framework status messages
	 * reach showStatus.
	 */
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b) {
			Globals.setStatusBar(this);
		}
	}

	public void showStatus(String msg) {
		if (_statusbar != null) {
			_statusbar.setText(msg);
		}
	}
}
