/*
 * Base GEF node for devices. It defines integer port type codes 0 to 8 and a parallel set of
 * display colours. It also holds the figure that make builds. The device subclasses here override
 * initialize to create ports, make to build their own figure type, and getId and toString to
 * return a fixed label.
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Color;
import java.io.Serializable;
import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.presentation.FigNode;

public class DeviceNode extends NetNode implements Serializable{ 
	private static final long serialVersionUID = 1L;

	/** 端口类型
	 */
	public static final int UNKNOW = 0;
	public static final int ASI = 1;
	public static final int AV = 2;
	public static final int SPI = 3;
	public static final int DS3 = 4;
	public static final int QPSK_s = 5;
	public static final int QPSK_t = 6;
	public static final int QPSK_c = 7;
	public static final int IP = 8;
	
	
	/** 不同端口类型对应的模型显示的颜色
	 */
	public static final Color UNKNOW_COLOR = Color.WHITE;
	public static final Color ASI_COLOR = Color.RED;
	public static final Color AV_COLOR = Color.GREEN;
	public static final Color SPI_COLOR = Color.BLUE;
	public static final Color DS3_COLOR = Color.YELLOW;
	public static final Color QPSK_s_COLOR = Color.BLACK;
	public static final Color QPSK_t_COLOR = Color.ORANGE;
	public static final Color QPSK_c_COLOR = Color.LIGHT_GRAY;
	public static final Color IP_COLOR = Color.PINK;
	
	/**
	 * fig is the figure last stored by a constructor or by make, and getFigDeviceNode returns it.
	 * It stays null on a base DeviceNode until make runs.
	 */
	protected FigDeviceNode fig;
	public void initialize(Hashtable table) {
	}
	
	@Override
	public FigNode makePresentation(Layer lay) {
		// The placeholder name and address passed here are ignored by the base make, so the
		// resulting figure gets neither.
		return make("unknow", "0.0.0.0");
	}
	
	public String getId(){
		// Returns null here, while each device subclass in this package returns its own fixed
		// label.
		return null;
		
	}
	
	/** 创建设备对应的图元素
	 * @param devname
	 * @param ipaddress
	 * @return
	 */
	public FigDeviceNode make(String devname,String ipaddress){
		fig = new FigDeviceNode();
		fig.setOwner(this);
		return fig;
	}
	
	public FigDeviceNode getFigDeviceNode(){
		return this.fig;
	}
	
}
