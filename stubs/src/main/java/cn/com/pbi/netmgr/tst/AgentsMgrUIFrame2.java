/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: the main frame, and the editor's start.
 */
package cn.com.pbi.netmgr.tst;

import cn.com.pbi.netmgr.alarm.logging.LogManager;
import cn.com.pbi.netmgr.app.ui.TopoLogyUI;
import cn.com.pbi.netmgr.local.resource.ResourceManager;

import com.obrinia.topology.model.alarm.TopologyModuleMgr;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AgentsMgrUIFrame2 extends JFrame {
	private static final long serialVersionUID = 1L;

	public static AgentsMgrUIFrame2 mainFrame;

	public static final RunTime runTime = new RunTime();

	private TopoLogyUI currentContentPane = new TopoLogyUI();

	public AgentsMgrUIFrame2() {
		super("Network Manager");
		add(currentContentPane);
		setSize(1200, 800);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public TopoLogyUI getCurrentContentPane() {
		return currentContentPane;
	}

	public static class RunTime {
		private ResourceManager resourceMgr = new ResourceManager();

		public ResourceManager getResourceMgr() {
			return resourceMgr;
		}
	}

	/**
	 * Loads the devices and shows the frame.
	 */
	public static void start() throws Exception {
		ResourceManager.loadAgents();
		SwingUtilities.invokeAndWait(() -> {
			mainFrame = new AgentsMgrUIFrame2();
			mainFrame.setVisible(true);
		});
	}

	/**
	 * Starts, then reads alarm lines "<ip> <message>" from standard input, as the manager's trap
	 * receiver would get them.
	 */
	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] alarm = line.trim().split("\\s+", 2);
			if (alarm.length == 2) {
				SwingUtilities.invokeLater(() -> trap(alarm[0], alarm[1]));
			}
		}
	}

	/**
	 * Hands one alarm to the topology and to the alarm history.
	 */
	public static void trap(String ip, String message) {
		LogManager.getInstance().addAlarm(ip, message);
		TopologyModuleMgr.getInstance().dispatchTrap(ip, message, "");
	}
}
