/*
 * Models a device with eight ASI inputs and two ASI outputs for the topology graph. Each
 * constructor creates a placeholder FigDevice3000MXNode that carries only the name and address.
 * initialize later builds and registers the ports. makePresentation reads the name and address
 * back from the placeholder and passes them to make, which swaps in a fresh figure.
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice3000MXNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/** 3000 MX 复用器设备
 */
public class Device3000MXNode extends DeviceNode {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The port fields stay null until initialize runs, so reading them right after construction
	 * gives null.
	 */
	public AbstractPort ASI_IN1;			//输入ASI1
	public AbstractPort ASI_IN2;			//输入ASI2
	public AbstractPort ASI_IN3;			//输入ASI3
	public AbstractPort ASI_IN4;			//输入ASI4
	public AbstractPort ASI_IN5;			//输入ASI5
	public AbstractPort ASI_IN6;			//输入ASI6
	public AbstractPort ASI_IN7;			//输入ASI7
	public AbstractPort ASI_IN8;			//输入ASI8
	public AbstractPort ASI_OUT1;			//输出ASI1
	public AbstractPort ASI_OUT2;			//输出ASI2
	
	public Device3000MXNode(){
		super();
		
		fig = new FigDevice3000MXNode();
		fig.setOwner(this);
		fig.setDevname("Multiplexer");
		fig.setIpaddress("0.0.0.0");
	}
	
	public Device3000MXNode(String dev_name){
		super();
		
		fig = new FigDevice3000MXNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress("0.0.0.0");
	}
	/**
	 * The address is stored on the figure as given, with no format check, and only reaches the
	 * display when makePresentation copies it into the new figure.
	 */
	public Device3000MXNode(String dev_name,String address){
		super();
		
		fig = new FigDevice3000MXNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress(address);
	}
	
	/**
	 * Eight ASI inputs and two ASI outputs, all with property ASI. Inputs are added before
	 * outputs, in numeric order.
	 */
	@Override
	public void initialize(Hashtable table) {
		
		//input
		ASI_IN1 = new InputPort(this);
		ASI_IN2 = new InputPort(this);
		ASI_IN3 = new InputPort(this);
		ASI_IN4 = new InputPort(this);
		ASI_IN5 = new InputPort(this);
		ASI_IN6 = new InputPort(this);
		ASI_IN7 = new InputPort(this);
		ASI_IN8 = new InputPort(this);

		//Output
		ASI_OUT1 = new OutputPort(this);
		ASI_OUT2 = new OutputPort(this);
		
		ASI_IN1.setPort_property(ASI);
		ASI_IN2.setPort_property(ASI);
		ASI_IN3.setPort_property(ASI);
		ASI_IN4.setPort_property(ASI);
		ASI_IN5.setPort_property(ASI);
		ASI_IN6.setPort_property(ASI);
		ASI_IN7.setPort_property(ASI);
		ASI_IN8.setPort_property(ASI);
		
		ASI_OUT1.setPort_property(ASI);
		ASI_OUT2.setPort_property(ASI);
		
		//加入Port
		this.addPort(ASI_IN1);
		// Registration follows field numbering, so port order on the node runs IN1 to IN8 and then
		// OUT1, OUT2.
		this.addPort(ASI_IN2);
		this.addPort(ASI_IN3);
		this.addPort(ASI_IN4);
		this.addPort(ASI_IN5);
		this.addPort(ASI_IN6);
		this.addPort(ASI_IN7);
		this.addPort(ASI_IN8);
		
		this.addPort(ASI_OUT1);
		this.addPort(ASI_OUT2);
	}
	
	@Override
	public FigNode makePresentation(Layer lay) {
		// Rebuilds the figure from the name and address stored on the previous one.
		return make(fig.getDevname(), fig.getIpaddress());
	}
	
	/**
	 * Both getId and toString return this fixed text whatever name the constructor received, so
	 * the custom name lives only on the figure.
	 */
	public String getId(){
		return "Multiplexer";
	}
	
	/* (non-Javadoc)
	 * @see com.obrinia.topology.model.device.DeviceNode#make(java.lang.String, java.lang.String)
	 */
	@Override
	public FigDeviceNode make(String devname,String ipaddress){
		// Replaces fig, so later getFigDeviceNode calls return this figure.
		fig = new FigDevice3000MXNode();
		// Setting the owner links the new figure back to this node, as the constructors do for the
		// placeholder.
		fig.setOwner(this);
		fig.setDevname(devname);
		fig.setIpaddress(ipaddress);
		return fig;
	}
	
	public String toString(){
		return "Multiplexer";
	}

}
