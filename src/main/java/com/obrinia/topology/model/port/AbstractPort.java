/*
 * Base port that carries an integer property. The input and output port classes compare this
 * property to decide whether two ports may be joined, with zero acting as a wildcard.
 */
package com.obrinia.topology.model.port;

import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.graph.presentation.NetPort;

public class AbstractPort extends NetPort{
	private static final long serialVersionUID = 1L;
	private int port_property;					//0 for common port, others for others port

	public AbstractPort(NetNode parent) {
		super(parent);
	}

	public int getPort_property() {
		return port_property;
	}

	public void setPort_property(int port_property) {
		this.port_property = port_property;
	}
}
