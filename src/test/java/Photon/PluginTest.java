/*
 * Runs Plugin against the stub Bukkit statics: a manual backup, two hours with a player online,
 * half an hour with none, then a check that the backups folder holds exactly folders 1 to 3 and
 * that a missing world adds no fourth.
 */
package Photon;

import static org.apache.commons.io.FileUtils.deleteQuietly;
import static org.apache.commons.io.FileUtils.touch;
import static org.bukkit.Bukkit.commands;
import static org.bukkit.Bukkit.players;
import static org.bukkit.Bukkit.tasks;
import static org.bukkit.Bukkit.worlds;

import java.io.File;

public class PluginTest
{
	public void testBackups() throws Exception
	{
		deleteQuietly(new File("backups"));
		deleteQuietly(new File("plugins"));
		touch(new File("target/world/session.lock"));
		worlds.add(() -> new File("target/world"));
		Plugin plugin = new Plugin();
		plugin.onEnable();
		commands.get("backup").run();
		players.add("Steve");
		tick(120);
		players.clear();
		tick(30);
		plugin.onDisable();
		assert String.join(",", new File("backups").list()).matches("[123],[123],[123]");
		assert new File("backups/3/world").list().length == 0;
		worlds.add(() -> new File("missing"));
		commands.get("backup").run();
		assert !new File("backups/4").exists();
	}

	private void tick(int minutes)
	{
		// Each minute is 1200 passes over every task, so tick(120) runs each task 144000 times.
		for (int i = 0; i < minutes * 1200; i++)
			tasks.forEach(Runnable::run);
	}
}
