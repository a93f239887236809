/*
 * Empty class; because it shares Bukkit's interface name, the handlers write
 * org.bukkit.command.CommandExecutor in full.
 */
package com.altelin.essentialcommands.commands;

public class CommandExecutor {
}
