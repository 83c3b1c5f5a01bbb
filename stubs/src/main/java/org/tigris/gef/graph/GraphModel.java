/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the nodes and edges of a diagram.
 */
package org.tigris.gef.graph;

public interface GraphModel {

	void addNode(Object node);

	void removeNode(Object node);

	void removeEdge(Object edge);

	/**
	 * Connects two ports with an edge when both allow it; returns the edge, or null.
	 */
	Object connect(Object srcPort, Object destPort);

	void addGraphListener(GraphListener listener);
}
