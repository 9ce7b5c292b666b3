/*
 * /chatcontrol shows a short menu without arguments and a command list for help; reload disables
 * and re-enables the plugin, which reruns ChatControl.onEnable, reloading the three YAML files and
 * registering executors and listeners again. Subcommand names are matched case-sensitively, so
 * "Help" or any unknown word falls through to return false and Bukkit's usage text.
 */
package me.drarovio.chatcontrol.commands;

import me.drarovio.chatcontrol.ChatControl;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class MainCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player == false) return false;

		// COMMAND

		if (args.length > 0) {
			if (args[0].equals("help")) {
				sender.sendMessage("§cChatControl §4Plugin §cinformation.");
				sender.sendMessage(" ");
				sender.sendMessage("§8» §cCommands§8:");
				sender.sendMessage("§8» §c/chatmute §8: §4Mute the global chat.");
				sender.sendMessage("§8» §c/mute <player> §8: §4Mute the player.");
				sender.sendMessage("§8» §c/unmute <player> §8: §4Unmute the player.");
				sender.sendMessage("§8» §c/cc §8: §4Clear the global chat.");
				sender.sendMessage("§8» §c/ccl §8: §4Clear your chat.");
				sender.sendMessage(" ");
				sender.sendMessage("§8» §c/staffchat <messages> §8: §4Write a message to the staff members.");
				return true;
			}else if (args[0].equals("reload")) {

				final String permission = ChatControl.getConfiguration().getString("Permissions.Reload");
				// The empty-string default means a missing NoPermission key gives an empty message
				// instead of null.
				final String msg = ChatControl.ct(ChatControl.getLang().getString("ChatControl.Reload.NoPermission", ""));

				if (!sender.hasPermission(permission)) {
					sender.sendMessage(msg);
					return false;
				}
				
				// Only "/chatcontrol reload" with nothing after it is accepted; "/chatcontrol
				// reload now" gets the usage line.
				if (args.length > 1) {
					sender.sendMessage("§cUsage: /chatcontrol "+args[0]+".");
					return false;
				}
				
				final Player p = (Player) sender;
				
				// Looked up by name; it must match the name the plugin is registered under, or
				// getPlugin returns null.
				final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("ChatControl");
				p.getServer().getPluginManager().disablePlugin(plugin);
				p.getServer().getPluginManager().enablePlugin(plugin);
				p.sendMessage("§aThe plugin has been reloaded.");
				return true;
			}
		}else {
			sender.sendMessage("§cChatControl.");
			sender.sendMessage(" ");
			sender.sendMessage(ChatControl.ct("&cHelp: /chatcontrol help."));
			sender.sendMessage(ChatControl.ct("&cReload: /chatcontrol reload."));
			return true;
		}
		return false;
	}

}
