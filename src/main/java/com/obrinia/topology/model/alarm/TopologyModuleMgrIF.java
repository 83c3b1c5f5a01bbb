package com.obrinia.topology.model.alarm;

/**
 * 拓扑图调用模块管理者接口
 *
 */
public interface TopologyModuleMgrIF {

	/**处理告警信息
	 * @param ip 告警来源地址
	 * @param data 告警信息
	 * @param advice 处理建议
	 */
	public void dispatchTrap(String ip,String data,final String advice);

}
