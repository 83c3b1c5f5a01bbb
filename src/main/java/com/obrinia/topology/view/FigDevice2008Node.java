/*
 * Device figure for the "2008" series: a fixed-size 78x67 image with a red one-pixel border, two
 * round input ports on the left and one square output port on the right. setOwner binds each port
 * figure to the matching port of a Device2008Node owner; any other owner gets only the base class
 * handling.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.Device2008Node;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

public class FigDevice2008Node extends FigDeviceNode {

	private static final long serialVersionUID = 1L;

	private FigTopologyImage imagefig;
	private FigCircle TUNER_IN1;
	private FigCircle TUNER_IN2;
	private FigRect QAM_OUT;

	public FigDevice2008Node() {
		super.setDeviceSeries("2008");
		this.setResizable(false);

		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader
				.lookupIconResource("2008"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		// Input circles span x=-8 to 0, just left of the image, which runs from 1 to 79; the
		// output square starts at 81, just right of it.
		TUNER_IN1 = new FigCircle(-8, 22, 8, 8, Color.BLACK,
				DeviceNode.UNKNOW_COLOR);
		TUNER_IN2 = new FigCircle(-8, 48, 8, 8, Color.BLACK,
				DeviceNode.UNKNOW_COLOR);
		QAM_OUT = new FigRect(81, 35, 6, 6, Color.BLACK,
				DeviceNode.UNKNOW_COLOR);

		addFig(imagefig);
		addFig(TUNER_IN1);
		addFig(TUNER_IN2);
		addFig(QAM_OUT);
	}

	public void setOwner(Object own) {
		super.setOwner(own);
		if (!(own instanceof Device2008Node)) {
			return;
		}
		Device2008Node node = (Device2008Node) own;

		bindPort(node.TUNER_IN1, TUNER_IN1);
		bindPort(node.TUNER_IN2, TUNER_IN2);
		bindPort(node.QAM_OUT, QAM_OUT);
	}
}
