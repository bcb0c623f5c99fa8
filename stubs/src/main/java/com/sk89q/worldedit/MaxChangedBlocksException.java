// Stand-in for WorldEdit's com.sk89q.worldedit.MaxChangedBlocksException.
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends Exception {
}
