/*
 * Resets the current editor's diagram to one fresh DiagramNode and redraws the topology panel's
 * graph. paint clears both the active layer and the graph model before adding the node, then calls
 * repaint.
 */
package com.obrinia.topology.util;

import com.obrinia.topology.TopologyOpenApplication;
import com.obrinia.topology.model.DiagramNode;

import java.awt.Rectangle;

import org.tigris.gef.base.Globals;
import org.tigris.gef.base.LayerPerspective;
import org.tigris.gef.graph.presentation.DefaultGraphModel;
import org.tigris.gef.graph.presentation.JGraph;

public class GEFUtil {
	public static void paint() {
		LayerPerspective lay = (LayerPerspective) Globals.curEditor()
				.getLayerManager().getActiveLayer();
		lay.removeAll();
		lay.addNodeTypeRegion(DiagramNode.class,new Rectangle(10,10,200,200));
		
		DefaultGraphModel dgm = (DefaultGraphModel) Globals.curEditor()
		.getGraphModel();
		dgm.removeAll();
		DiagramNode dn = new DiagramNode();
		dn.initialize(null);
		dgm.addNode(dn);
		repaint();
	}
	
	public static void repaint(){
		JGraph _graph = TopologyOpenApplication.getInstance().getTopologyPanel().getGraph();
		// Deselecting first means no selection survives for figures that paint or read_open just
		// removed.
		_graph.deselectAll(); 
		_graph.repaint();
	}

}
