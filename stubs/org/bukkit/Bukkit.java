// Stand-in for the Bukkit server; main is the start.
package org.bukkit;

import java.io.*;
import java.util.*;

import Photon.Plugin;

public interface Bukkit
{
	List<World> worlds = new ArrayList<>();
	List<Object> players = new ArrayList<>();
	List<Runnable> tasks = new ArrayList<>();
	Map<String, Runnable> commands = new HashMap<>();

	static List<World> getWorlds()
	{
		return worlds;
	}

	static List<Object> getOnlinePlayers()
	{
		return players;
	}

	/**
	 * Saves nothing here, unlike Bukkit, which writes player data to disk.
	 */
	static void savePlayers()
	{
	}

	static void main(String[] args) throws Exception
	{
		for (String name : args)
			worlds.add(() -> new File(name));
		Plugin plugin = new Plugin();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = ""; !"stop".equals(line); Thread.sleep(50))
		{
			tasks.forEach(Runnable::run);
			commands.getOrDefault(line = in.ready() ? in.readLine() : "", () -> {}).run();
		}
		plugin.onDisable();
	}
}
