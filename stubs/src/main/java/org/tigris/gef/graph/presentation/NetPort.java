/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a port of a node.
 */
package org.tigris.gef.graph.presentation;

import java.io.Serializable;

import org.tigris.gef.graph.GraphModel;

public class NetPort implements Serializable {
	private static final long serialVersionUID = 1L;

	private NetNode _parent;

	public NetPort(NetNode parent) {
		_parent = parent;
	}

	public NetNode getParent() {
		return _parent;
	}

	/**
	 * A port connects to a port of another node.
	 */
	public boolean canConnectTo(GraphModel gm, Object anotherPort) {
		return anotherPort instanceof NetPort
				&& ((NetPort) anotherPort).getParent() != _parent;
	}

	/**
	 * The class of the edges drawn from this port.
	 */
	protected Class defaultEdgeClass(NetPort otherPort) {
		return null;
	}
}
