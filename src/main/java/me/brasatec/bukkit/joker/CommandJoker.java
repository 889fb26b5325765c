/*
 * Handles the joker command: after a permission check, it picks a reply by argument count, sending
 * a random joke with no arguments, help text or the first list page for one keyword, a numbered
 * joke for a numeric argument, and a chosen list page for "list" plus a number. Joke data and
 * paging come from the plugin instance passed to the constructor, so this class only parses
 * arguments and formats chat lines. Any other argument shape returns false, which makes Bukkit
 * show the command's usage text.
 */
package me.brasatec.bukkit.joker;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandJoker implements CommandExecutor {

    /**
     * Page shown by a bare "list"; nothing in this class changes it, so it stays 1.
     */
    int page = 1;

    Joker joker;

    public CommandJoker(Joker joker) {
        this.joker = joker;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The permission check runs before any branch; returning true here keeps Bukkit from also
        // printing usage.
        if (!sender.hasPermission("joker.joke")) {
            sender.sendMessage("§4You don't have permission!");
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(joker.randomJoke());
            return true;
        } else if (args.length == 1) {
            if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage("Joker commands:");
                sender.sendMessage("/Joker - Gives random joke");
                sender.sendMessage("/Joker help - That's what you just did..");
                sender.sendMessage("/Joker <id> - Gives certain joke");
                sender.sendMessage("/joker list - Gives list of jokes");
                sender.sendMessage("Made by " + ChatColor.DARK_PURPLE + "DevOne_§r and " + ChatColor.DARK_PURPLE + "DevTwo§r!");
                sender.sendMessage("Bukkit Dev Page: http://dev.bukkit.org/bukkit-plugins/joker/");
                return true;
            } else if (args[0].equalsIgnoreCase("list")) {
                // Numbering starts at 1, matching getStartingJoke(1), because the bare list shows
                // page one.
                int id = 1;
                // A page is its jokes joined by newlines, so splitting yields one chat line per
                // joke.
                for (String pagePrint: joker.getJokePage(page).split("\n")) {
                    sender.sendMessage(id + ": " + pagePrint);
                    id++;
                }
                // The hint names page 2 only when more than one page exists.
                if (this.joker.getPages() > 1) {
                    sender.sendMessage("Do '/Joker list 2' to see the next page");
                }
                return true;
            }
            // Any other single argument is taken as a 1-based joke number; sendJoke converts it
            // and reports ids out of range.
            try {
                int id = Integer.parseInt(args[0]);
                joker.sendJoke(sender, id);

            } catch (NumberFormatException e) {
                // parseInt throws both on non-digits and on values beyond int range, hence the two
                // causes in the message.
                sender.sendMessage("§4ERROR: Not a number or too big!");
            }
            return true;
        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("list")) {
                int page;
                try {
                    page = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage("§4ERROR: Not a number or too big!");
                    return true;
                }
                // This check must come before getJokePage, whose array lookup has no bounds check;
                // with 12 jokes there are 3 pages, so "list 4" or "list 0" stops here.
                if (joker.getPages() < page || page < 1) {
                    sender.sendMessage("§4We only have " + joker.getPages() + " page(s) of jokes!");
                    return true;
                }
                // Page 3 starts numbering at 11.
                int id = joker.getStartingJoke(page);
                for (String pagePrint: joker.getJokePage(page).split("\n")) {
                    sender.sendMessage(id + ": " + pagePrint);
                    id++;
                }
                if (joker.getPages() > page) {
                    // Pre-increment makes the hint name the following page, so page 2 of 3
                    // suggests "list 3".
                    sender.sendMessage("Do '/Joker list " + ++page +"' to see the next page");
                }
                return true;
            }
        }

        return false;
    }
}
