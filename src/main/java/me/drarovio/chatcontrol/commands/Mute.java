package me.drarovio.chatcontrol.commands;

import java.util.ArrayList;
import java.util.List;

import me.drarovio.chatcontrol.ChatControl;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /mute adds an online player's name to an in-memory list that ChatListener checks. It also records the
 * player's name in mutedplayers.yml.
 */
public class Mute implements CommandExecutor{
	public static boolean muted = false;
	public static List<String> mute = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player == false) return false;

		// MUTE COMMAND
		if (cmd.getName().equals("mute")) {

			final String permission = ChatControl.getConfiguration().getString("Permissions.MutePlayer");

			if (!sender.hasPermission(permission)) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.NoPermission")));
				return false;
			}
			if (args.length != 1) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.Usage")));
				return false;
			}
			// Only online players are found, and null means none matched.
			final Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.Unknown")));
				return false;
			}
			sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.Mute_Player")).replaceAll("PLAYER", target.getName()));
			// Names are kept, so the mute outlasts a reconnect. Muting a player who is already muted adds a
			// second entry. UnMute drops them all.
			Mute.mute.add(target.getName());
			// The file is keyed by player name, and its save happens on every mute.
			ChatControl.getML().set(target.getName(), true);
			ChatControl.saveML();
			return true;
			

		}
				
				return false;
	}
				
	public static boolean getMuted() {
			return muted;
		}
	public static List<String> getMute() {
			return mute;
		}
	

}
