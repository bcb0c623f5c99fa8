// Stand-in for WorldEdit's com.sk89q.worldedit.function.operation.Operation.
package com.sk89q.worldedit.function.operation;

public interface Operation {
}
