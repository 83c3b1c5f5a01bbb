/*
 * Source node that only feeds other devices: initialize gives it a single output port and no
 * inputs. Its constructors store the name and address on a FigDeviceInputNode. makePresentation
 * reads them back to build a fresh one through make. getId and toString return "Input".
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/**
 * device input
 */
public class DeviceInputNode extends DeviceNode{

	private static final long serialVersionUID = 1L;

	public AbstractPort BLANK_OUT;		//输出泛指

	public DeviceInputNode(){
		super();
		fig = new FigDeviceInputNode();
		fig.setOwner(this);
		fig.setDevname("SAT.RCV.");
		fig.setIpaddress("");
	}
	
	public DeviceInputNode(String dev_name){
		super();
		
		fig = new FigDeviceInputNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress("");
	}
	public DeviceInputNode(String dev_name,String address){
		super();
		
		fig = new FigDeviceInputNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress(address);
	}
	
	public void initialize(Hashtable table) {
		
		// With only this output port, the node can be linked into other devices but nothing
		// connects into it.
		BLANK_OUT = new OutputPort(this);
		this.addPort(BLANK_OUT);

	}	
	
	/* (non-Javadoc)
	 * @see com.obrinia.topology.model.device.DeviceNode#makePresentation(org.tigris.gef.base.Layer)
	 */
	public FigNode makePresentation(Layer lay) {
		// Copies the stored name and address into a new figure via make, replacing the
		// constructor's fig.
		return make(fig.getDevname(), fig.getIpaddress());
	}

	public String getId(){
		return "Input";
	}
	
	/* (non-Javadoc)
	 * @see com.obrinia.topology.model.device.DeviceNode#make(java.lang.String, java.lang.String)
	 */
	@Override
	public FigDeviceNode make(String devname,String ipaddress){
		// Each call creates and stores a new figure, so the latest one is what getFigDeviceNode
		// returns.
		fig = new FigDeviceInputNode();
		fig.setOwner(this);
		fig.setDevname(devname);
		fig.setIpaddress(ipaddress);
		return fig;
	}
	
	public String toString(){
		return "Input";
	}
}
