/*
 * Relays a command's arguments as one line to every online player who holds the permission named
 * in the configuration. The checks run in a fixed order: the sender must be a player, the
 * StaffChat feature flag must be on, the sender needs staffchat.use, and at least one argument is
 * required. Each failed check returns false, and all but the non-player case send a language
 * message first.
 */
package me.drarovio.chatcontrol.Chat;

import java.util.regex.Matcher;

import me.drarovio.chatcontrol.ChatControl;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        if (ChatControl.getConfiguration().getBoolean("ChatControl.Functions.StaffChat")) {

            // Permissions: staffchat.use
            if (!sender.hasPermission("staffchat.use")) {
                sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.StaffChat.NoPermission")));
                return false;
            }
            if (args.length < 1) {
                // The Command placeholder becomes the alias actually typed, so the usage text
                // matches what the sender entered.
                sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.StaffChat.Usage")).replaceAll("Command", label));
                return false;
            }
            StringBuilder builder = new StringBuilder();

            // Appending a space after each word and trimming turns ["hi","all"] into "hi all".
            for(int i = 0; i < args.length; i++) {
                builder.append(args[i]).append(" ");
            }

            String message = builder.toString().trim();
            // The sender sees their own message only if they also hold the configured permission,
            // which is separate from staffchat.use.
            for (Player p : Bukkit.getOnlinePlayers()) {
                String permission = ChatControl.getConfiguration().getString("Permissions.StaffChat");
                if (p.hasPermission(permission)) {
                    // The name goes in first, so the message arrives as typed. Quoting the message keeps
                    // any $ or \ a player types from being read as group references by replaceAll.
                    p.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.StaffChat.Message")).replaceAll("Player", sender.getName()).replaceAll("MESSAGES", Matcher.quoteReplacement(message)));
                }
            }
            // Returning true stops Bukkit from printing the plugin.yml usage text.
            return true;
        } else {
            sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.StaffChat.Disable")));
        }
        return false;
    }
}
