/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it. The editor only keeps it for TopologyPanel's getter and setter.
 */
package org.tigris.gef.graph;

public interface GraphEdgeRenderer {
}
