// Stand-in for a Bukkit world.
package org.bukkit;

import java.io.File;

public interface World
{
	File getWorldFolder();

	default String getName()
	{
		return getWorldFolder().getName();
	}

	/**
	 * Writes nothing, unlike Bukkit's World.save.
	 */
	default void save()
	{
	}
}
