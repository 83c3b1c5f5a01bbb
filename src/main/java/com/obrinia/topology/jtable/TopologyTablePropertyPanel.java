/*
 * Puts the shared TopologyTableModel in a JTable inside a scroll pane that fills the panel, since
 * BorderLayout places an add without constraints in its centre.
 */
package com.obrinia.topology.jtable;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The property table under the canvas.
 */
public class TopologyTablePropertyPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public TopologyTablePropertyPanel() {
		super(new BorderLayout());
		add(new JScrollPane(new JTable(TopologyTableModel.getInstance())));
	}
}
