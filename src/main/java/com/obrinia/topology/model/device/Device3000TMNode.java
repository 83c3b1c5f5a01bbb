/*
 * Modulator device node with four typed inputs and three typed outputs. The constructors and make
 * all use FigDevice3000TMNode. The constructor figure holds the name and address that
 * makePresentation passes to make. getId and toString return "Modulator".
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice3000TMNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/** 调制器设备
 */
public class Device3000TMNode extends DeviceNode {
	
	private static final long serialVersionUID = 1L;

	
	public AbstractPort ASI_IN;			//输入ASI
	public AbstractPort QPSK_S_IN;		//输入QPSK satellite
	public AbstractPort SPI_IN;			//输入SPI
	public AbstractPort DS3_IN;			//输入DS3
	
	public AbstractPort ASI_OUT;		//输出ASI
	public AbstractPort DS3_OUT;		//输出DS3
	public AbstractPort QPSK_C_OUT;		//输出QPSK cable
	
	public Device3000TMNode(){
		super();
		
		fig = new FigDevice3000TMNode();
		fig.setOwner(this);
		fig.setDevname("Modulator");
		fig.setIpaddress("0.0.0.0");
	}
	
	public Device3000TMNode(String dev_name){
		super();
		
		fig = new FigDevice3000TMNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress("0.0.0.0");
	}
	public Device3000TMNode(String dev_name,String address){
		super();
		
		fig = new FigDevice3000TMNode();
		fig.setOwner(this);
		fig.setDevname(dev_name);
		fig.setIpaddress(address);
	}
	@Override
	public void initialize(Hashtable table) {
		
		//input
		ASI_IN = new InputPort(this);
		QPSK_S_IN = new InputPort(this);
		SPI_IN = new InputPort(this);
		DS3_IN = new InputPort(this);
		
		//Output
		ASI_OUT = new OutputPort(this);
		DS3_OUT = new OutputPort(this);
		QPSK_C_OUT = new OutputPort(this);
		
		// Input codes are ASI 1, QPSK_s 5, SPI 3 and DS3 4. Output codes are ASI 1, DS3 4 and
		// QPSK_c 7. QPSK comes in as the satellite type and leaves as the cable type, so their
		// DeviceNode colours differ: black in, light gray out.
		ASI_IN.setPort_property(ASI);
		QPSK_S_IN.setPort_property(QPSK_s);
		SPI_IN.setPort_property(SPI);
		DS3_IN.setPort_property(DS3);

		ASI_OUT.setPort_property(ASI);
		DS3_OUT.setPort_property(DS3);
		QPSK_C_OUT.setPort_property(QPSK_c);
		
		//加入Port
		this.addPort(ASI_IN);
		this.addPort(QPSK_S_IN);
		this.addPort(SPI_IN);
		this.addPort(DS3_IN);
		
		this.addPort(ASI_OUT);
		this.addPort(DS3_OUT);
		this.addPort(QPSK_C_OUT);
	}
	
	@Override
	public FigNode makePresentation(Layer lay) {
		// Rebuilds the figure from the current fig's name and address, so the labels set in the
		// constructor carry over.
		return make(fig.getDevname(), fig.getIpaddress());
	}
	
	public String getId(){
		return "Modulator";
	}

	/* (non-Javadoc)
	 * @see com.obrinia.topology.model.device.DeviceNode#make(java.lang.String, java.lang.String)
	 */
	@Override
	public FigDeviceNode make(String devname,String ipaddress){
		// Each call makes a new figure and overwrites fig. Earlier figures are no longer returned
		// by getFigDeviceNode.
		fig = new FigDevice3000TMNode();
		fig.setOwner(this);
		fig.setDevname(devname);
		fig.setIpaddress(ipaddress);
		return fig;
	}
	
	public String toString(){
		return "Modulator";
	}
}
