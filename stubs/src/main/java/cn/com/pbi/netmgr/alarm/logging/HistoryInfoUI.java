/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: the alarm history window, with its device IP and name fields over the alarms received.
 */
package cn.com.pbi.netmgr.alarm.logging;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

public class HistoryInfoUI extends JFrame {
	private static final long serialVersionUID = 1L;

	private JTextField jtDeviceIP = new JTextField(15);
	private JTextField jtDeviceName = new JTextField(15);

	public HistoryInfoUI(ListModel<String> alarms) {
		super("Alarm History");
		JPanel fields = new JPanel();
		fields.add(new JLabel("Device IP:"));
		fields.add(jtDeviceIP);
		fields.add(new JLabel("Device name:"));
		fields.add(jtDeviceName);
		add(fields, BorderLayout.NORTH);
		add(new JScrollPane(new JList<String>(alarms)));
		setSize(600, 400);
	}

	public JTextField getJtDeviceIP() {
		return jtDeviceIP;
	}

	public JTextField getJtDeviceName() {
		return jtDeviceName;
	}
}
