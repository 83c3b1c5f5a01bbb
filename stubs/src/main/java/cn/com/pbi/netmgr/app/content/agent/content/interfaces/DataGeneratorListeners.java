/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: a content pane with data generators.
 */
package cn.com.pbi.netmgr.app.content.agent.content.interfaces;

import cn.com.pbi.netmgr.app.content.agent.contentui.DataGenerator;

import java.util.List;

public interface DataGeneratorListeners {

	List<DataGenerator> getDataGeneratorListeners();
}
