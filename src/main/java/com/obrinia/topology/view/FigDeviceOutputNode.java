/*
 * Output device figure: on top of the base node's frame and label, it adds a fixed-size icon with
 * a red border and an 8x8 circle that acts as the connection port. A DeviceOutputNode owner gets
 * that circle bound to its BLANK_IN port; other owners leave the port unbound.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.DeviceOutputNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.util.ResourceLoader;

public class FigDeviceOutputNode extends FigDeviceNode {

	private static final long serialVersionUID = 1L;

	private FigTopologyImage imagefig;

	private FigCircle BLANK_IN;

	public FigDeviceOutputNode() {
		this.setResizable(false);
		// 设置图像
		imagefig = new FigTopologyImage(1, 1, 78, 67,
				ResourceLoader.lookupIconResource("DCHOutput"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);

		// Spans x -8 to 0, just left of the base frame, and is centered on y 40.
		BLANK_IN = new FigCircle(-8, 36, 8, 8);
		addFig(imagefig);
		addFig(BLANK_IN);

	}

	@Override
	public void setOwner(Object own) {
		super.setOwner(own);
		if (!(own instanceof DeviceOutputNode))
			return;
		DeviceOutputNode node = (DeviceOutputNode) own;
		super.bindPort(node.BLANK_IN, BLANK_IN);
	}

	public void setImageLineWidth(int lineWidth) {
		imagefig.setLineWidth(lineWidth);
	}

}
