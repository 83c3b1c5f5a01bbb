package com.obrinia.topology.jtree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named subnet as saved in topology/<name>.top: its device nodes and the other figures of its
 * diagram. The tree matches subnets by their text, the name.
 */
public class SubNet implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private List devicesAndDiagram = new ArrayList();

	public SubNet(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List getDevicesAndDiagram() {
		return devicesAndDiagram;
	}

	public void setDevicesAndDiagram(List devicesAndDiagram) {
		this.devicesAndDiagram = devicesAndDiagram;
	}

	public String toString() {
		return name;
	}
}
