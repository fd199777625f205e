// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import static org.bukkit.Bukkit.tasks;

public abstract class BukkitRunnable implements Runnable
{
	/**
	 * Ignores delay and period, unlike Bukkit's timer.
	 */
	public void runTaskTimer(Object plugin, long delay, long period)
	{
		tasks.add(this);
	}
}
