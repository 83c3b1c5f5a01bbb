/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: told of the nodes and edges added to a graph model.
 */
package org.tigris.gef.graph;

public interface GraphListener {

	void nodeAdded(Object node);

	void edgeAdded(Object edge);
}
