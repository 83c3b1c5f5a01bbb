/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a layer that shows its graph model. A node added to the model that has no figure here yet
 * gets one from its makePresentation, placed in the region of its type; an edge added is drawn
 * between its ports' figures.
 */
package org.tigris.gef.base;

import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Map;

import org.tigris.gef.graph.GraphListener;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.presentation.NetEdge;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.presentation.FigEdge;
import org.tigris.gef.presentation.FigNode;

public class LayerPerspective extends Layer implements GraphListener {

	private Hashtable<Class<?>, Rectangle> _regions = new Hashtable<Class<?>, Rectangle>();

	public LayerPerspective(GraphModel gm) {
		gm.addGraphListener(this);
	}

	public void addNodeTypeRegion(Class<?> nodeClass, Rectangle region) {
		_regions.put(nodeClass, region);
	}

	public void nodeAdded(Object node) {
		if (presentationFor(node) != null || !(node instanceof NetNode)) {
			return;
		}
		FigNode fig = ((NetNode) node).makePresentation(this);
		for (Map.Entry<Class<?>, Rectangle> region : _regions.entrySet()) {
			if (region.getKey().isInstance(node)) {
				fig.setLocation(region.getValue().x, region.getValue().y);
			}
		}
		add(fig);
	}

	public void edgeAdded(Object edge) {
		NetEdge netEdge = (NetEdge) edge;
		FigEdge fig = netEdge.makePresentation(this);
		fig.setSourcePortFig(portFigFor(netEdge.getSourcePort()));
		fig.setDestPortFig(portFigFor(netEdge.getDestPort()));
		fig.setOwner(edge);
		add(fig);
	}
}
