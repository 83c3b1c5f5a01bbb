/*
 * Models a device node that has one input port and a figure showing its name and address. Each
 * constructor builds the figure right away. The framework then calls initialize to add the port,
 * and makePresentation to build a new figure from the current one's name and address.
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

public class DeviceOutputNode extends DeviceNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until initialize assigns it.
	 */
	public AbstractPort BLANK_IN;//blank Input port

	public DeviceOutputNode() {
		super();

		fig = new FigDeviceOutputNode();
		fig.setOwner(this);
		fig.setDevname("S. T. B");
		fig.setIpaddress("");
	}

	public DeviceOutputNode(String dev_name) {
		super();

		fig = new FigDeviceOutputNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress("");
	}

	public DeviceOutputNode(String dev_name, String address) {
		super();

		fig = new FigDeviceOutputNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress(address);
	}

	/**
	 * The arguments are ignored; each call creates one input port owned by this node and registers
	 * it.
	 */
	public void initialize(Hashtable arguments) {
		BLANK_IN = new InputPort(this);
		this.addPort(BLANK_IN);
	}

	/**
	 * The layer argument is not used; the name and address are read from the existing figure
	 * before make replaces it, so values set on the old figure carry over.
	 */
	public FigNode makePresentation(Layer lay) {
		return make(fig.getDevname(), fig.getIpaddress());
	}
	
	public String getId() {
		return null;
	}

	/**
	 * Overwrites the fig field, so the node keeps only the newest figure, which is also returned.
	 */
	public FigDeviceNode make(String devname, String ipaddress) {
		fig = new FigDeviceOutputNode();
		fig.setOwner(this);
		fig.setDevname(devname);
		fig.setIpaddress(ipaddress);

		return (FigDeviceNode) fig;
	}
	
	public String toString() {
		return "Ouput"; 
	}   
}
