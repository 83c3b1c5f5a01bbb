/*
 * Mutable record for one device in the layout graph: an address, a type string, and vectors of
 * input and output neighbours. It also holds the x and y grid position and the visited flag that
 * TopologyCalculate writes. x, y and flag are package-visible and start at 0, meaning unplaced and
 * unvisited.
 */
package com.obrinia.topology.layout;

import java.util.Vector;

public class TopologyDeviceInfo {
	private String ipaddress;
	private String device_type;
	/**
	 * The layout walk reads only this vector, so it must be non-null for every device the walk
	 * reaches.
	 */
	private Vector<TopologyDeviceInfo> inputdevice;
	private Vector<TopologyDeviceInfo> outputdevice;
	int x=0;
	int y=0;
	//用于构造树时遍历元素时的标志
	int flag=0;
	public String getDevice_type() {
		return device_type;
	}
	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
	public Vector<TopologyDeviceInfo> getInputdevice() {
		return inputdevice;
	}
	public void setInputdevice(Vector<TopologyDeviceInfo> inputdevice) {
		this.inputdevice = inputdevice;
	}
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}
	public Vector<TopologyDeviceInfo> getOutputdevice() {
		return outputdevice;
	}
	public void setOutputdevice(Vector<TopologyDeviceInfo> outputdevice) {
		this.outputdevice = outputdevice;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}

	
}
