/*
 * Encoder device node with one ASI input and two ASI outputs. The constructors and make all use
 * FigDevice3000ECNode. The constructor figure stores the name and address that makePresentation
 * passes to make. getId and toString return "Encoder".
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice3000ECNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/**
 * 编码器设备
 */
public class Device3000ECNode extends DeviceNode {
	
	private static final long serialVersionUID = 1L;
	
	public AbstractPort ASI_IN1;			//输入ASI1
	public AbstractPort ASI_OUT1;			//输出ASI1
	public AbstractPort ASI_OUT2;			//输出ASI2
	
	public Device3000ECNode(){
		super();
		
		fig = new FigDevice3000ECNode();
		fig.setOwner(this);
		fig.setDevname("Encoder");
		fig.setIpaddress("0.0.0.0");
	}
	
	public Device3000ECNode(String dev_name){
		super();
		
		fig = new FigDevice3000ECNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress("0.0.0.0");
	}
	public Device3000ECNode(String dev_name,String address){
		super();
		
		fig = new FigDevice3000ECNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress(address);
	}
	
	@Override
	public void initialize(Hashtable table) {
		ASI_IN1 = new InputPort(this);
		ASI_OUT1 = new OutputPort(this);
		ASI_OUT2 = new OutputPort(this);
		
		// Every port is typed ASI (1), which DeviceNode pairs with red.
		ASI_IN1.setPort_property(ASI);
		ASI_OUT1.setPort_property(ASI);
		ASI_OUT2.setPort_property(ASI);
		
		this.addPort(ASI_IN1);
		this.addPort(ASI_OUT1);
		this.addPort(ASI_OUT2);
	}
	
	@Override
	public FigNode makePresentation(Layer lay) {
		// Passes the stored name and address on, so a rebuilt figure keeps the labels set at
		// construction.
		return make(fig.getDevname(), fig.getIpaddress());
	}
	
	public String getId(){
		return "Encoder";
	}
	
	/* (non-Javadoc)
	 * @see com.obrinia.topology.model.device.DeviceNode#make(java.lang.String, java.lang.String)
	 */
	@Override
	public FigDeviceNode make(String devname,String ipaddress){
		// Replaces fig on each call, so getFigDeviceNode always returns the figure from the latest
		// presentation.
		fig = new FigDevice3000ECNode();
		fig.setOwner(this);
		fig.setDevname(devname);
		fig.setIpaddress(ipaddress);
		return fig;
	}
	
	public String toString(){
		return "Encoder";
	}

}
