/*
 * /unmute checks permission, argument count and that the name resolves to an online player, then
 * lifts the mute only if Mute's in-memory list holds that name, saving mutedplayers.yml straight
 * away.
 */
package me.drarovio.chatcontrol.commands;

import java.util.Collections;

import me.drarovio.chatcontrol.ChatControl;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /unmute removes an online player's name from Mute's in-memory list and from mutedplayers.yml.
 */
public class UnMute implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player == false) return false;
		
		//UNMUTE COMMAND
		if (cmd.getName().equals("unmute")) {
			final String permission = ChatControl.getConfiguration().getString("Permissions.UnmutePlayer");
			if (!sender.hasPermission(permission)) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.NoPermission")));
				return false;
			}
			if (args.length != 1) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.Usage")));
				return false;
			}
			final Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.Unknown")));
				return false;
			}
			// The test reads the in-memory list, not mutedplayers.yml, so a name present only in
			// the file is reported as not muted.
			if (Mute.mute.contains(target.getName())) {
				// Every entry is removed, however often the player was muted.
				Mute.mute.removeAll(Collections.singleton(target.getName()));
				// Setting a key to null removes it from the configuration, so the saved file no
				// longer lists the player.
				ChatControl.getML().set(target.getName(), null);
				ChatControl.saveML();
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.Unmuted_Player")).replaceAll("PLAYER", target.getName()));
				return true;
			}else {
				// No return here: control reaches return false, so Bukkit shows the usage text
				// after the Error message.
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.Error")));
			}
		}
		return false;
	}

}
