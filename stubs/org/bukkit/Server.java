// Stand-in for the Minecraft server (stubs/), not the real one: a console program that loads the
// plug-in whose plugin.yml is on the classpath, enables it, and plays the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final File folder;
	private final PrintStream out;
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = new CommandSender("console", true, out);
		// Each new Server replaces the one Bukkit's static methods use, which lets a test start
		// again; real Bukkit throws when its server is set a second time.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void start() throws Exception {
		plugin = pluginManager.loadPlugin(new File(folder, "plugins"));
		pluginManager.enablePlugin(plugin);
	}

	public void stop() {
		pluginManager.disablePlugin(plugin);
	}

	/**
	 * Plays one line: "join NAME [op]", "perm NAME NODE", "NAME: /command args", "NAME: text",
	 * "console: /command args". Returns false for "stop".
	 */
	public boolean handle(String line) throws Exception {
		String[] words = line.trim().split(" ");
		int colon = line.indexOf(':');
		CommandSender sender = colon < 0 ? null : line.startsWith("console:") ? console : Bukkit.getPlayer(line.substring(0, colon));
		String text = line.substring(colon + 1).trim();
		if (words[0].equals("stop")) {
			return false;
		} else if (words[0].equals("join") && words.length > 1) {
			players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op"), this, out));
		} else if (words[0].equals("perm") && words.length > 2 && Bukkit.getPlayer(words[1]) != null) {
			Bukkit.getPlayer(words[1]).addPermission(words[2]);
		} else if (sender != null && text.startsWith("/")) {
			String[] command = text.substring(1).split(" ");
			String label = command[0].toLowerCase();
			PluginCommand pluginCommand = plugin.getCommand(label);
			if (pluginCommand == null) {
				sender.sendMessage("Unknown command.");
			} else {
				pluginCommand.execute(sender, label, Arrays.copyOfRange(command, 1, command.length));
			}
		} else if (sender instanceof Player) {
			// Fired here on the calling thread; a real server fires this event asynchronously for
			// player chat.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				for (Player p : players.values()) {
					p.sendMessage("<" + sender.getName() + "> " + text);
				}
			}
		} else if (!line.isBlank()) {
			out.println("Not understood: " + line);
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!server.handle(line)) {
					break;
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		server.stop();
	}
}
