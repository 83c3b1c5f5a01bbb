/*
 * Table model for a one-row detail view of a single device figure. setTableValue replaces every
 * row with one row for the given figure, and setValueAt edits that row in place. Each cell reports
 * String as its class, and the table never lets a user edit a cell.
 */
package com.obrinia.topology.jtable;

import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class TopologyTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private String[] columnNames = new String[] { "device_name", "ip_address", "descriptor", "key"};
	private static TopologyTableModel tableModel;

	private TopologyTableModel() {
	}

	public static TopologyTableModel getInstance() {
		if (tableModel == null) {
			tableModel = new TopologyTableModel();
		}
		return tableModel;
	}

	/**
	 * Only three columns are reported, so the fourth value in each row (the figure itself, under
	 * "key") stays in the row but is not displayed.
	 */
	public int getColumnCount() {
		return 3;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Class getColumnClass(int c) {
		return String.class;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public void setTableValue(FigDeviceNode data) {
		// Clearing first keeps at most one row. Input and output figures get an empty IP cell
		// instead of their address.
		this.dataVector.clear();
		Vector vector = new Vector();
		vector.add(data.getDevname());
		if ((data instanceof FigDeviceInputNode)
				|| (data instanceof FigDeviceOutputNode))
			vector.add("");
		else {
			vector.add(data.getIpaddress());
		}
		vector.add(data.getDescriptor());
		vector.add(data);
		this.dataVector.add(vector);
		fireTableDataChanged();
	}

	/**
	 * Writes always go to row 0, whatever row is passed. The value is trimmed, and the column's
	 * name picks which of the first three slots changes.
	 */
	public void setValueAt(Object value, int row, int col) {
		String temp = ((String) value).trim();
		if (this.columnNames[0].equals(getColumnName(col)))
			((Vector) this.dataVector.get(0)).set(0, temp);
		if (this.columnNames[1].equals(getColumnName(col))) {
			((Vector) this.dataVector.get(0)).set(1, temp);
		}
		if (this.columnNames[2].equals(getColumnName(col)))
			((Vector) this.dataVector.get(0)).set(2, temp);
	}
}
