/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: the timer whose ticks refresh the open content view.
 */
package cn.com.pbi.netmgr.app;

import javax.swing.Timer;

public class AgentsCntUIModel {

	public static Timer status = new Timer(1000, null);
}
