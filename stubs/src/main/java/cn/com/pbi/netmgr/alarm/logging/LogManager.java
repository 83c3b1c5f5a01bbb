/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: the alarms received, shown in the alarm history window.
 */
package cn.com.pbi.netmgr.alarm.logging;

import javax.swing.DefaultListModel;

public class LogManager {

	private static LogManager instance;

	private DefaultListModel<String> alarms = new DefaultListModel<String>();
	private HistoryInfoUI historyInfoUI;

	public static synchronized LogManager getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	public void addAlarm(String ip, String message) {
		alarms.addElement(ip + "  " + message);
	}

	public void showHistoryInfoGUI() {
		getHistoryInfoUI().setVisible(true);
	}

	public HistoryInfoUI getHistoryInfoUI() {
		if (historyInfoUI == null) {
			historyInfoUI = new HistoryInfoUI(alarms);
		}
		return historyInfoUI;
	}
}
