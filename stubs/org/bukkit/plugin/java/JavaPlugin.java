// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import static org.apache.commons.io.FileUtils.copyURLToFile;

import java.io.File;
import java.util.logging.Logger;

import org.apache.commons.io.function.Uncheck;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public abstract class JavaPlugin
{
	private final File config = new File("plugins/Photon/config.yml");

	public abstract void onEnable();

	public abstract void onDisable();

	public void saveDefaultConfig()
	{
		if (!config.exists())
			Uncheck.run(() -> copyURLToFile(getClass().getResource("/config.yml"), config));
	}

	/**
	 * Rereads the file on every call here, unlike Bukkit, which caches the loaded config.
	 */
	public YamlConfiguration getConfig()
	{
		return YamlConfiguration.loadConfiguration(config);
	}

	public Logger getLogger()
	{
		return Logger.getLogger("Photon");
	}
}
