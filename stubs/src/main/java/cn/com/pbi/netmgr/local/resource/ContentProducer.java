/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: queries a device's content while auto query is on.
 */
package cn.com.pbi.netmgr.local.resource;

public class ContentProducer {

	private boolean autoQuery = false;

	public void startAutoQuery() {
		autoQuery = true;
	}

	public void stopAutoQuery() {
		autoQuery = false;
	}

	public boolean isAutoQuery() {
		return autoQuery;
	}
}
