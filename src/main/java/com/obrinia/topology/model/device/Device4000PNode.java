/*
 * Processor device node with an ASI input, a generic input, an ASI output and an AV output. The
 * constructors and make all use FigDevice4000PNode. The constructor figure holds the name and
 * address that makePresentation passes to make. getId and toString return "Processor".
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice4000PNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/** 处理器设备
 */
public class Device4000PNode extends DeviceNode {

	private static final long serialVersionUID = 1L;

	public AbstractPort ASI_IN;			//输入ASI
	public AbstractPort BLANK_IN;		//输入泛指
	
	public AbstractPort IP_PORT;		//输入IP
	
	public AbstractPort ASI_OUT;		//输出ASI
	public AbstractPort AV_OUT;			//输出AV
	
	public Device4000PNode(){
		super();
		
		fig = new FigDevice4000PNode();
		fig.setOwner(this);
		fig.setDevname("Processor");
		fig.setIpaddress("0.0.0.0");
	}
	
	public Device4000PNode(String dev_name){
		super();
		
		fig = new FigDevice4000PNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress("0.0.0.0");
	}
	public Device4000PNode(String dev_name,String address){
		super();
		
		fig = new FigDevice4000PNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress(address);
	}
	@Override
	public void initialize(Hashtable table) {
		//input
		ASI_IN = new InputPort(this);
		BLANK_IN = new InputPort(this);
		
		//Output
		ASI_OUT = new OutputPort(this);
		AV_OUT = new OutputPort(this);
		
		// ASI ports map to code 1 (red), and AV_OUT maps to code 2, which DeviceNode pairs with
		// green.
		ASI_IN.setPort_property(ASI);
		
		ASI_OUT.setPort_property(ASI);
		AV_OUT.setPort_property(AV);
		
		
		// Four ports are registered here: two inputs, then two outputs.
		this.addPort(ASI_IN);
		this.addPort(BLANK_IN);
		this.addPort(ASI_OUT);
		this.addPort(AV_OUT);
		
	}
	
	@Override
	public FigNode makePresentation(Layer lay) {
		// Takes the name and address from the existing fig, so the constructor values survive the
		// rebuild.
		return make(fig.getDevname(), fig.getIpaddress());
	}
	
	public String getId(){
		return "Processor";
	}
	
	/* (non-Javadoc)
	 * @see com.obrinia.topology.model.device.DeviceNode#make(java.lang.String, java.lang.String)
	 */
	@Override
	public FigDeviceNode make(String devname,String ipaddress){
		// A new figure replaces fig on every call, so getFigDeviceNode reflects the latest one.
		fig = new FigDevice4000PNode();
		fig.setOwner(this);
		fig.setDevname(devname);
		fig.setIpaddress(ipaddress);
		return fig;
	}
	
	public String toString(){
		return "Processor";
	}
}
