/*
 * Lazily built singleton panel that hosts the topology editor. The constructor registers resources
 * through ResourceInitial.init before building the panel. It then empties the current editor's
 * active layer and graph model and seeds the model with one initialized DiagramNode.
 */
package com.obrinia.topology;

import com.obrinia.topology.model.DiagramNode;
import com.obrinia.topology.ui.TopologyPalette;
import com.obrinia.topology.ui.TopologyPanel;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.tigris.gef.base.Globals;
import org.tigris.gef.base.LayerPerspective;
import org.tigris.gef.graph.presentation.DefaultGraphModel;

public class TopologyOpenApplication extends JPanel {

	private static final long serialVersionUID = 1L;
	private TopologyPanel topologyPanel;
	private static TopologyOpenApplication instance;
	private TopologyOpenApplication(){
		ResourceInitial.init();
		init();
	}
	public synchronized static TopologyOpenApplication getInstance() {
		if (instance == null)
			instance = new TopologyOpenApplication();
		return instance;
	}
	private void init() {
		topologyPanel = new TopologyPanel();
		topologyPanel.setToolBar(new TopologyPalette());
		topologyPanel.setBounds(10,10, 900,600);
		topologyPanel.setVisible(true);
		setLayout(new BorderLayout());
		add(topologyPanel);
		// Both casts assume the current editor uses a LayerPerspective layer and a
		// DefaultGraphModel; anything else throws ClassCastException.
		LayerPerspective lay = (LayerPerspective)Globals.curEditor().getLayerManager().getActiveLayer(); 
		lay.removeAll();
		// DiagramNode figures are assigned the region starting at (10, 10), 200 by 200.
		lay.addNodeTypeRegion(DiagramNode.class, new Rectangle(10,10,200,200)); 
		DefaultGraphModel dgm = (DefaultGraphModel)Globals.curEditor().getGraphModel();
		dgm.removeAll();
		DiagramNode dn = new DiagramNode(); 
		dn.initialize(null);                
		dgm.addNode(dn); 
	}
	/**
	 * @return the topologyPanel
	 */
	public TopologyPanel getTopologyPanel() {
		return topologyPanel;
	}
	/**
	 * @param topologyPanel the topologyPanel to set
	 */
	public void setTopologyPanel(TopologyPanel topologyPanel) {
		// Only the field is replaced; the panel added in init stays in this container.
		this.topologyPanel = topologyPanel;
	}
	

	
}
