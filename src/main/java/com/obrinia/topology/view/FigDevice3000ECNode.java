/*
 * Device figure for the "ec" series: one ASI input circle on the left and two ASI output squares
 * on the right of a fixed 78x67 image, all filled with DeviceNode.ASI_COLOR. setOwner binds the
 * three port figures to those of a Device3000ECNode owner and skips binding for any other owner.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.Device3000ECNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

public class FigDevice3000ECNode extends FigDeviceNode {


	private static final long serialVersionUID = 1L;
	
	private FigTopologyImage  imagefig;
	private FigCircle ASI_IN1;
	private FigRect ASI_OUT1;
	private FigRect ASI_OUT2;

	public FigDevice3000ECNode() {
		super.setDeviceSeries("ec");
		this.setResizable(false);
		
		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader.lookupIconResource("DCH3000EC"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		
		ASI_IN1 = new FigCircle(-8, 36, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		// The output centres at y=22 and y=58 lie 18 pixels either side of the input circle's
		// centre at y=40.
		ASI_OUT1 = new FigRect(81, 19, 6, 6,Color.BLACK,DeviceNode.ASI_COLOR);
		ASI_OUT2 = new FigRect(81, 55, 6, 6,Color.BLACK,DeviceNode.ASI_COLOR);
		
		
		addFig(imagefig);
		addFig(ASI_IN1);
		addFig(ASI_OUT1);
		addFig(ASI_OUT2);
	}

	public void setOwner(Object own) {
		super.setOwner(own);
		
		if(!(own instanceof Device3000ECNode))
			return ;

		
		Device3000ECNode node = (Device3000ECNode)own;
		
		bindPort(node.ASI_IN1, ASI_IN1);
		bindPort(node.ASI_OUT1, ASI_OUT1);
		bindPort(node.ASI_OUT2, ASI_OUT2);
		
	}


}
