/*
 * Singleton that takes alarm traps and keeps the latest alarm text per source location in a shared
 * static map. It pushes each alarm to the DynamicTree instance for both the tree view and the
 * topology view. The tree panel is fetched on the first dispatch, not at construction.
 */
package com.obrinia.topology.model.alarm;

import com.obrinia.topology.jtree.DynamicTree;

import java.util.HashMap;
import java.util.Map;

/**
 *拓扑图调用模块管理者
 */
public class TopologyModuleMgr implements TopologyModuleMgrIF {
	
	private static TopologyModuleMgr instance = null;
	
	//dynamic tree
	private DynamicTree treePanel;
	
	private TopologyModuleMgr() {
		super();
	}
	
	public static TopologyModuleMgrIF getInstance(){
		if (null == instance) {
			instance = new TopologyModuleMgr();
		}
		return instance;
	}
	
	public static Map<String,String> map = new HashMap<String,String>();

	public void dispatchTrap(String ip,String data,String advice) {
		
		if(null == treePanel){
			treePanel = DynamicTree.getInstance();
		}
		// Only the text before the first '/' is kept, so "host/port" becomes "host". The advice
		// argument is not used.
		alarm(ip.split("/")[0],data);
	}
	
	
	private void alarm(String location,String data){
		// A later alarm from the same location replaces the earlier map entry.
		map.put(location, data);
		treePanel.changeTree(location, data);
		treePanel.changeTopology(location, data);
	}
}
