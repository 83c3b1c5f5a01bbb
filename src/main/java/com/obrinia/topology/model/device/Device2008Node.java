/*
 * Device node with two tuner inputs and one QAM output. Its constructors create a figure only to
 * hold the device name and address. makePresentation reads those back and builds the displayed
 * FigDevice2008Node through make. Both getId and toString return "2008".
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice2008Node;
import com.obrinia.topology.view.FigDevice3000ECNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/**2008设备
 */
public class Device2008Node extends DeviceNode {
	
	private static final long serialVersionUID = 1L;
	
	public AbstractPort TUNER_IN1;		//调谐输入口1
	public AbstractPort TUNER_IN2;		//调谐输入口2
	public AbstractPort QAM_OUT;		//QAM输出口
	
	
	public Device2008Node(){
		super();
		fig = new FigDevice3000ECNode();
		fig.setOwner(this);
		fig.setDevname("2008");
		fig.setIpaddress("0.0.0.0");
	}
	
	public Device2008Node(String dev_name){
		super();
		fig = new FigDevice3000ECNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress("0.0.0.0");
	}
	
	public Device2008Node(String dev_name,String address){
		super();
		fig = new FigDevice3000ECNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress(address);
	}
	
	@Override
	public void initialize(Hashtable table) {
		
		//input
		TUNER_IN1 = new InputPort(this);
		TUNER_IN2 = new InputPort(this);
		//Output
		QAM_OUT = new OutputPort(this);
		
		// All three ports get UNKNOW (0), whose listed colour in DeviceNode is white.
		TUNER_IN1.setPort_property(UNKNOW);
		TUNER_IN2.setPort_property(UNKNOW);
		QAM_OUT.setPort_property(UNKNOW);
		
		//加入Port
		this.addPort(TUNER_IN1);
		this.addPort(TUNER_IN2);
		this.addPort(QAM_OUT);
	}
	
	@Override
	public FigNode makePresentation(Layer lay) {
		// Reads the name and address from the current fig before make replaces it, so the values
		// set in the constructor carry over.
		return make(fig.getDevname(), fig.getIpaddress());
	}
	
	
	public String getId(){
		return "2008";
	}
	
	/* (non-Javadoc)
	 * @see com.obrinia.topology.model.device.DeviceNode#make(java.lang.String, java.lang.String)
	 */
	@Override
	public FigDeviceNode make(String devname,String ipaddress){
		// Every call builds a new figure and overwrites fig, so getFigDeviceNode returns the most
		// recently made one.
		fig = new FigDevice2008Node();
		fig.setOwner(this);
		fig.setDevname(devname);
		fig.setIpaddress(ipaddress);
		return fig;
	}
	
	public String toString(){
		return "2008";
	}
}
