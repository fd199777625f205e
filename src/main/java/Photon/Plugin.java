/*
 * Copies every loaded world's folder into a new numbered backup directory when the backup command
 * runs, on shutdown if the config asks for it, or from a timer. onEnable loads the config into
 * fields and starts the timer. The timer advances the shared elapsed counter, and every backup
 * resets it. After each copy, the oldest numbered backups are pruned down to the configured count.
 */
package Photon;

import static FPC.CommandManager.CommandManager.manage;
import static java.lang.Integer.parseInt;
import static java.lang.String.format;
import static java.util.Arrays.sort;
import static java.util.logging.Level.WARNING;
import static java.util.regex.Pattern.compile;
import static org.apache.commons.io.FileUtils.copyDirectory;
import static org.apache.commons.io.FileUtils.deleteQuietly;
import static org.bukkit.Bukkit.getOnlinePlayers;
import static org.bukkit.Bukkit.getWorlds;
import static org.bukkit.Bukkit.savePlayers;

import java.io.File;
import java.io.IOException;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Plugin extends JavaPlugin
{
	private File folder;
	private boolean stop;
	private int count, min, max, elapsed;

	@Override
	public void onEnable()
	{
		saveDefaultConfig();

		folder = new File(getConfig().getString("path"));
		count = getConfig().getInt("backups-count");
		stop = getConfig().getBoolean("backup-on-stop");
		// minutes to ticks
		min = getConfig().getInt("time.min") * 20 * 60;
		max = getConfig().getInt("time.max") * 20 * 60;

		manage("backup").setExecutor((sender, args) -> backup());

		// Runs every tick from the start, so elapsed counts server ticks against min and max.
		new Tick().runTaskTimer(this, 0, 1);
	}

	@Override
	public void onDisable()
	{
		if (stop)
			backup();
	}

	private void backup()
	{
		getLogger().info("Backupping the world...");
		// Resetting here restarts the timer after any backup, including one started by the
		// command.
		elapsed = 0;

		folder.mkdir();
		File[] files = folder.listFiles((file, name) -> compile("\\d++").matcher(name).matches());
		sort(files, (a, b) -> parseInt(a.getName()) > parseInt(b.getName()) ? 1 : -1);
		// The next number is the highest existing one plus one: with 0, 1 and 4 present the copy
		// goes to "path/5/", and with none it goes to "path/0/".
		String backup = format("%s/%s/", folder.getPath(), files.length != 0 ? parseInt(files[files.length-1].getName()) + 1 : 0);

		try
		{
			// Players and worlds are saved first so the copied files hold current data;
			// session.lock is skipped.
			savePlayers();
			for (World world : getWorlds())
			{
				world.save();
				copyDirectory(world.getWorldFolder(), new File(backup + world.getName()), file -> !file.getName().equals("session.lock"));
			}
		}

		catch (IOException e)
		{
			getLogger().log(WARNING, "Failed to backup the world!", e);
			// Removes the partly copied backup so it is not counted later.
			deleteQuietly(new File(backup));
			return;
		}

		if (count > 0)
		{
			if (files.length >= count)
				getLogger().info("Deleting old backups...");

			// files holds only the older backups, so with count 3 and four old ones, indices 0 and
			// 1 go, leaving three including the new backup.
			for (int i = 0; i <= files.length - count; i++)
				deleteQuietly(files[i]);
		}

		getLogger().info("The world successfully backupped to " + backup);
	}

	private class Tick extends BukkitRunnable
	{
		@Override
		public void run()
		{
			// Backs up once max ticks have passed, or earlier once min has passed while nobody is
			// online.
			if (++elapsed >= max || elapsed >= min && getOnlinePlayers().size() == 0)
				backup();
		}
	}
}
