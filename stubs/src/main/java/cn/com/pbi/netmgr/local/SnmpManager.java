/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it.
 */
package cn.com.pbi.netmgr.local;

public class SnmpManager {

	/**
	 * The manager's working directory: subnets are written to ./topology/.
	 */
	public static final String CONTEXT_PATH = "./";
}
