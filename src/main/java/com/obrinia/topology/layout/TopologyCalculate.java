/*
 * Places devices on a layered grid by following input links outward from the given devices.
 * Satellite inputs form layer 1, and each later pass gives the unvisited inputs of the previous
 * layer the next layer's x and consecutive y values. count_x and count_y carry the current layer
 * and slot between passes. The flag field on each device marks it as placed.
 */
package com.obrinia.topology.layout;

import java.util.Vector;

public class TopologyCalculate {
	//count_x 当前层号，count_y 当前层内的序号
	private int count_x=0;
	private int count_y=0;
	private Vector<TopologyDeviceInfo> deviceVector;
	public TopologyCalculate(Vector<TopologyDeviceInfo> device)
	{
		// The clone is shallow, so the coordinates and flags set below land on the same
		// TopologyDeviceInfo objects the caller still holds.
		deviceVector=(Vector<TopologyDeviceInfo>)device.clone();
		Vector<TopologyDeviceInfo> temp=new Vector<TopologyDeviceInfo>(0);
		count_x++;
		for(int i=0;i<device.size();i++)
		{
			TopologyDeviceInfo deviceinfo=deviceVector.get(i);
			for(int j=0;j<deviceinfo.getInputdevice().size();j++)
			{
				// For example, two devices with one satellite input each give those inputs (1,1)
				// and (1,2).
				if("satellite".equals(deviceinfo.getInputdevice().get(j).getDevice_type()))
				{
					count_y++;
					deviceinfo.getInputdevice().get(j).setX(count_x);
					deviceinfo.getInputdevice().get(j).setY(count_y);
					deviceinfo.getInputdevice().get(j).setFlag(1);
					temp.add(deviceinfo.getInputdevice().get(j));
				}
			}
		}
		generateLayer(temp);
		getRubbish(device);
	}
	//为尚未处理的输入设备分配下一层的坐标，直到没有新设备为止
	public void generateLayer(Vector<TopologyDeviceInfo> device)
	{
		count_x++;
		count_y=0;
		Vector<TopologyDeviceInfo> tempvector=new Vector<TopologyDeviceInfo>(0);
		for(int i=0;i<device.size();i++)
		{
			TopologyDeviceInfo deviceinfo=device.get(i);
			for(int j=0;j<deviceinfo.getInputdevice().size();j++)
			{
				// Marking a device with flag 1 means one reached by several paths keeps its first
				// coordinates, and a cycle of inputs cannot recurse forever.
				if(deviceinfo.getInputdevice().get(j).flag==0)
				{
					count_y++;
					deviceinfo.getInputdevice().get(j).setX(count_x);
					deviceinfo.getInputdevice().get(j).setY(count_y);
					deviceinfo.getInputdevice().get(j).setFlag(1);
					tempvector.add(deviceinfo.getInputdevice().get(j));
				}
			}
		}
		if(tempvector.size()!=0)
			generateLayer(tempvector);
	}
	public void getRubbish(Vector<TopologyDeviceInfo> device)
	{
		
	}
}
