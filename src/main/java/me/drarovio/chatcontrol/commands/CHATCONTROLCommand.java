/*
 * Handles the /chatcontrol command for players. With no arguments it sends a clickable line that
 * runs the information subcommand. Otherwise it dispatches case-insensitively on the first
 * argument to information, chat, mute, unmute, clear or reload. Most branches check a permission
 * first, then the exact argument count, then do the work, with reply texts drawn from the lang
 * file. The global mute flag and the player mute list are public statics and also reachable
 * through the two getters, so every caller shares one copy.
 */
package me.drarovio.chatcontrol.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drarovio.chatcontrol.ChatControl;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CHATCONTROLCommand implements CommandExecutor {

  /**
   * Global chat mute flag, flipped by the chat subcommand. Unlike the player list, it is kept only
   * in memory here and written to no file.
   */
  public static boolean muted = false;
  /**
   * Holds the muted players' names, so a mute outlasts a reconnect. Mute also records the name in
   * the ML file, and unmute removes it from both.
   */
  public static List<String> mute = new ArrayList<String>();


  /**
   * Returns true when a subcommand did its work and false on rejection or an unknown subcommand;
   * in Bukkit a false return also makes the server show the command's usage text from the plugin
   * description.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    // Console and command blocks stop here, which is why later branches can cast sender to Player
    // without checking.
    if (!(sender instanceof Player)) {
      return false;
    }
    // An array length is never negative, so this is just the bare "/chatcontrol" case.
    if (args.length <= 0) {
      sender.sendMessage("§5ChatControl §dPlugin.");
      sender.sendMessage(" ");

      Player p = (Player)sender;
      BaseComponent[] text = new ComponentBuilder("§5Click here for the information.").create();

      HoverEvent hover = new HoverEvent(HoverEvent.Action.SHOW_TEXT, text);
      // Clicking makes the client run "/chatcontrol information", which lands in the next branch.
      ClickEvent click = new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/chatcontrol information");
      BaseComponent[] msg = new ComponentBuilder("§7(§5CLICK HERE FOR THE INFORMATION.§7)")
              .event(click)
              .event(hover)
              .create();

      // Goes through the Spigot API because sendMessage(String) carries only text, not the click
      // and hover events.
      p.spigot().sendMessage(msg);
      return true;
    }
    else if (args[0].equalsIgnoreCase("information")) {

      sender.sendMessage("§5ChatControl §dPlugin §5information.");
      sender.sendMessage(" ");
      sender.sendMessage("§8» §5Author§8: §dplugindev");
      sender.sendMessage("§8» §5Version§8: §d" + ChatControl.getInstance().getDescription().getVersion());
      sender.sendMessage(" ");
      sender.sendMessage("§8» §5Commands§8:");
      sender.sendMessage("§8» §5/chatcontrol chat §8: §dMute the global chat.");
      sender.sendMessage("§8» §5/chatcontrol mute <player> §8: §dMute the player.");
      sender.sendMessage("§8» §5/chatcontrol unmute <player> §8: §dUnmute the player.");
      sender.sendMessage("§8» §5/chatcontrol clear local §8: §dClear your chat.");
      sender.sendMessage(" ");
      sender.sendMessage("§8» §5/staffchat <messages> §8: §dWrite a message to the staff members.");
      sender.sendMessage(" ");
      sender.sendMessage("§8» §5/chatcontrol reload §8: §dReload the ChatControl files.");
      return true;

    }
    else if (args[0].equalsIgnoreCase("chat")) {
      // Permission is checked before usage, so a player without it sees NoPermission even for
      // malformed input.
      if (!sender.hasPermission("chatcontrol.mute")) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.NoPermission")));
        return false;
      }
      if (args.length != 1) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.Usage")));
        return false;
      }
      // Each run flips the flag, so two runs restore the chat. Every "PLAYER" in the template
      // becomes the sender's name, e.g. "PLAYER muted chat" from Steve becomes "Steve muted chat".
      if (muted) {
        muted = false;
        Bukkit.broadcastMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.Unmute_The_Chat")).replaceAll("PLAYER", sender.getName()));
      } else {
        muted = true;
        Bukkit.broadcastMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.Mute_The_Chat")).replaceAll("PLAYER", sender.getName()));
      }
      return true;
    }
    else if (args[0].equalsIgnoreCase("mute")) {
      if (!sender.hasPermission("chatcontrol.mute.player")) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.NoPermission")));
        return false;
      }
      if (args.length != 2) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.Usage")));
        return false;
      }
      // Only online players are found. The list and file store target.getName(), the full name,
      // not the typed argument.
      Player target = Bukkit.getPlayer(args[1]);
      if (target == null) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.Unknown")));
        return false;
      }
      // The confirmation is sent before the list and file are updated.
      sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.Mute_Player")).replaceAll("PLAYER", target.getName()));
      // There is no duplicate check. A player muted twice is listed twice, and unmute removes every
      // entry.
      mute.add(target.getName());
      ChatControl.getML().set(target.getName(), true);
      ChatControl.saveML();
      return true;
    } else if (args[0].equalsIgnoreCase("unmute")) {
      if (!sender.hasPermission("chatcontrol.mute.player")) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.NoPermission")));
        return false;
      }
      if (args.length != 2) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.Usage")));
        return false;
      }
      Player target = Bukkit.getPlayer(args[1]);
      if (target == null) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.Unknown")));
        return false;
      }
      // Only the in-memory list is consulted; a name present solely in the file counts as not
      // muted here.
      if (mute.contains(target.getName())) {
        mute.removeAll(Collections.singleton(target.getName()));
        // Setting a key to null removes it from the section, and the save then writes that removal
        // to disk.
        ChatControl.getML().set(target.getName(), null);
        ChatControl.saveML();
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.Unmuted_Player")).replaceAll("PLAYER", target.getName()));
        return true;
      } else {
        // This path has no return of its own, so control reaches the final return false.
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Unmute.Error")));
      }
    } else if (args[0].equalsIgnoreCase("clear")) {
      if (args.length != 2) {
        sender.sendMessage("§5Usage: §d/chatcontrol clear local/global.");
        return false;
      }
      String mode = args[1];
      if (mode.equalsIgnoreCase("local")) {
        // Local clear needs no permission, only the config switch being true.
        if (ChatControl.getConfiguration().getBoolean("ChatControl.Functions.ChatClear_Local")) {
          // push the old messages out of view with blank lines
          Player p = (Player)sender;
          for (int i = 0; i < 300; i++) {
            p.sendMessage(" ");
          }
          p.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearLocal.Message")));
          return true;
        }

        // Reached only when the local clear switch is off.
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearLocal.Disable")));
      } else if (mode.equalsIgnoreCase("global")) {
        // Global clear checks the permission before the config switch.
        if (!sender.hasPermission("chatcontrol.clearchat.global")) {
          sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearGlobal.NoPermission")));
          return false;
        }
        if (ChatControl.getConfiguration().getBoolean("ChatControl.Functions.ChatClear_Global")) {
          if (args.length == 2) {
            // Every online player receives the 300 blank lines, then one announcement with the
            // sender's name in place of PLAYER.
            for (int i = 0; i < 300; i++) {
              Bukkit.broadcastMessage(" ");
            }
            Bukkit.broadcastMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearGlobal.Message")).replaceAll("PLAYER", sender.getName()));
            return true;
          }
        } else {
          // A mode other than local or global sends nothing and falls through to return false.
          sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearGlobal.Disable")));
        }
      }
    } else if (args[0].equalsIgnoreCase("reload")) {
      if (!sender.hasPermission("chatcontrol.reload")) {
        sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Reload.NoPermission")));
        return false;
      }
      // Disabling and re-enabling reruns onEnable, which re-reads the config, lang and mute files.
      Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("ChatControl");
      // The plugin is looked up by the name "ChatControl" at each call.
      Bukkit.getServer().getPluginManager().disablePlugin(plugin);
      Bukkit.getServer().getPluginManager().enablePlugin(plugin);
      return true;
    }

    // Unknown subcommands and branches without their own return end here.
    return false;
  }

  public static boolean getMuted() {
    return muted;
  }

  /**
   * Returns the same list object, not a copy, so changes made through it are seen by this class.
   */
  public static List<String> getMute() {
    return mute;
  }
}
