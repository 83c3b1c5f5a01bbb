/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: a managed device.
 */
package cn.com.pbi.netmgr.local.resource;

public class AgentDelegate {

	private String IP;
	private String name;
	private int deviceType;
	/** 0 online, 1 offline, 2 unknown */
	private int status;
	private boolean alive;
	private String deviceRemark = "";
	private ContentProducer contentProducer = new ContentProducer();

	public AgentDelegate(String IP, String name, int deviceType, int status, boolean alive) {
		this.IP = IP;
		this.name = name;
		this.deviceType = deviceType;
		this.status = status;
		this.alive = alive;
	}

	public String getIP() {
		return IP;
	}

	public String getName() {
		return name;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getStatus() {
		return status;
	}

	public boolean isAlive() {
		return alive;
	}

	public String getDeviceRemark() {
		return deviceRemark;
	}

	public void setDeviceRemark(String deviceRemark) {
		this.deviceRemark = deviceRemark;
	}

	public ContentProducer getContentProducer() {
		return contentProducer;
	}

	public String toString() {
		return IP + ":" + name;
	}
}
