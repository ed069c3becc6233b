// Stand-in for Brigadier's CommandSyntaxException: a parse or command error with the message the source sees.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
