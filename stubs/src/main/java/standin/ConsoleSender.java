/* Stand-in for Bukkit's console command sender: an op with every permission, whose messages are printed. */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class ConsoleSender implements CommandSender {
	private final Server server;
	public final List<String> messages = new ArrayList<String>();

	public ConsoleSender(Server server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		String plain = ChatColor.stripColor(String.valueOf(message));
		messages.add(plain);
		server.print("[to console] " + plain);
	}

	public boolean isOp() { return true; }

	public boolean hasPermission(String node) { return true; }

	public String getName() { return "CONSOLE"; }
}
