// Stand-in for the Minecraft server's Bukkit API (stubs/), written from the plug-in's calls; not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	/** Creates the main class that plugin.yml on the classpath names, its data folder under pluginsFolder. */
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugins.put(description.getName(), plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		handlers.removeIf(h -> h.plugin == plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Runs every handler of the event's type, cancelled or not. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				h.method.invoke(h.listener, event);
			}
		}
	}
}
