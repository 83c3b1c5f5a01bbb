/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the nodes and edges, with listeners told of each one added.
 */
package org.tigris.gef.graph.presentation;

import java.io.Serializable;
import java.util.Vector;

import org.tigris.gef.graph.GraphListener;
import org.tigris.gef.graph.GraphModel;

public class DefaultGraphModel implements GraphModel, Serializable {
	private static final long serialVersionUID = 1L;

	private Vector<Object> _nodes = new Vector<Object>();
	private Vector<Object> _edges = new Vector<Object>();
	private transient Vector<GraphListener> _listeners = new Vector<GraphListener>();

	public void addNode(Object node) {
		_nodes.add(node);
		for (GraphListener l : new Vector<GraphListener>(_listeners)) {
			l.nodeAdded(node);
		}
	}

	public void removeNode(Object node) {
		_nodes.remove(node);
	}

	public void addEdge(Object edge) {
		_edges.add(edge);
		for (GraphListener l : new Vector<GraphListener>(_listeners)) {
			l.edgeAdded(edge);
		}
	}

	public void removeEdge(Object edge) {
		_edges.remove(edge);
	}

	public void removeAll() {
		_nodes.clear();
		_edges.clear();
	}

	/**
	 * Both ports must accept each other; the edge is of the source port's default edge class.
	 */
	public Object connect(Object srcPort, Object destPort) {
		if (!(srcPort instanceof NetPort) || !(destPort instanceof NetPort)) {
			return null;
		}
		NetPort s = (NetPort) srcPort;
		NetPort d = (NetPort) destPort;
		if (!s.canConnectTo(this, d) || !d.canConnectTo(this, s)) {
			return null;
		}
		try {
			NetEdge edge = (NetEdge) s.defaultEdgeClass(d).getDeclaredConstructor()
					.newInstance();
			edge.connect(this, s, d);
			addEdge(edge);
			return edge;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void addGraphListener(GraphListener listener) {
		_listeners.add(listener);
	}
}
