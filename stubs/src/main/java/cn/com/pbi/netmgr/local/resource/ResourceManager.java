/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: the managed devices, read from agents.txt beside this class, which stands in for the
 * devices the manager finds.
 */
package cn.com.pbi.netmgr.local.resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

public class ResourceManager {

	public static Map<String, AgentDelegate> agentDelegates = new LinkedHashMap<String, AgentDelegate>();

	/**
	 * Reads the lines "ip name deviceType status alive" of agents.txt; # starts a comment.
	 */
	public static void loadAgents() throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				ResourceManager.class.getResourceAsStream("agents.txt"), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] f = line.split("#")[0].trim().split("\\s+");
				if (f.length == 5) {
					agentDelegates.put(f[0], new AgentDelegate(f[0], f[1], Integer.parseInt(f[2]),
							Integer.parseInt(f[3]), Boolean.parseBoolean(f[4])));
				}
			}
		}
	}

	/**
	 * null for an unknown IP.
	 */
	public AgentDelegate getAgentDelegateByIP(String ip) {
		return agentDelegates.get(ip);
	}
}
