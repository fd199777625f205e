// Stand-in for the maker's FPC CommandManager library.
package FPC.CommandManager;

import static org.bukkit.Bukkit.commands;

import java.util.function.BiConsumer;

public interface CommandManager
{
	void setExecutor(BiConsumer<Object, String[]> executor);

	static CommandManager manage(String name)
	{
		return executor -> commands.put(name, () -> executor.accept(null, new String[0]));
	}
}
