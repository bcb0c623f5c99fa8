// Replaces MassiveCore's Visibility: whether a command shows in its parent's help.
package com.massivecraft.massivecore.command;

public enum Visibility {
    VISIBLE,
    SECRET
}
