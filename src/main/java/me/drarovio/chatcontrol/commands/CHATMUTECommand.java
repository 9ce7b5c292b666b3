/*
 * /chatmute flips a static flag that ChatListener reads on each chat message and broadcasts who
 * muted or unmuted the chat. The flag lives only in memory and is not written to any file.
 */
package me.drarovio.chatcontrol.commands;

import java.util.ArrayList;
import java.util.List;

import me.drarovio.chatcontrol.ChatControl;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CHATMUTECommand implements CommandExecutor{
	public static boolean muted = false;
	public static List<Player> mute = new ArrayList<Player>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false makes Bukkit print the command's usage text, so a console sender gets
		// that instead of a toggle.
		if(sender instanceof Player == false) return false;

		// CHATMUTE COMMAND
		if (cmd.getName().equals("chatmute")) {

			final String permission = ChatControl.getConfiguration().getString("Permissions.MuteChat");

			if (!sender.hasPermission(permission)) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.NoPermission")));
				return false;
			}

			if (args.length != 0) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.Usage")));
				return false;
			}
			
			// Example: with muted false, a call sets it true and broadcasts Mute_The_Chat with
			// PLAYER replaced by the sender's name; the next call reverses it.
			if (muted == true) {
				muted = false;
				Bukkit.broadcastMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.Unmute_The_Chat")).replaceAll("PLAYER", sender.getName()));
			}else {
				muted = true;
				Bukkit.broadcastMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.Mute_The_Chat")).replaceAll("PLAYER", sender.getName()));
			}
			return true;

		}
		
		return false;
	}


	public static boolean getMuted() {
		return muted;
	}
	public static List<Player> getMute() {
		return mute;
	}

}
