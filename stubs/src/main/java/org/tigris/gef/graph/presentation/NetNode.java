/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a node of the model with its ports.
 */
package org.tigris.gef.graph.presentation;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

public abstract class NetNode implements Serializable {
	private static final long serialVersionUID = 1L;

	private Vector<NetPort> _ports = new Vector<NetPort>();

	/**
	 * Makes the node's ports.
	 */
	public abstract void initialize(Hashtable args);

	/**
	 * The figure that shows this node on the layer.
	 */
	public abstract FigNode makePresentation(Layer lay);

	public void addPort(NetPort port) {
		_ports.add(port);
	}

	public Vector<NetPort> getPorts() {
		return _ports;
	}
}
