/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: an edge between two ports.
 */
package org.tigris.gef.graph.presentation;

import java.io.Serializable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.presentation.FigEdge;

public abstract class NetEdge implements Serializable {
	private static final long serialVersionUID = 1L;

	private NetPort _sourcePort;
	private NetPort _destPort;

	public void connect(GraphModel gm, NetPort sourcePort, NetPort destPort) {
		_sourcePort = sourcePort;
		_destPort = destPort;
	}

	public NetPort getSourcePort() {
		return _sourcePort;
	}

	public NetPort getDestPort() {
		return _destPort;
	}

	/**
	 * The figure that shows this edge; the layer puts its ends on the ports' figures.
	 */
	public abstract FigEdge makePresentation(Layer lay);
}
