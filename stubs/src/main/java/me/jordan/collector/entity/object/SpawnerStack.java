// Stand-in for the Collector plug-in's me.jordan.collector.entity.object.SpawnerStack: a spawner and its stack size.
package me.jordan.collector.entity.object;

public class SpawnerStack {
    private final int stackSize;

    public SpawnerStack(int stackSize) {
        this.stackSize = stackSize;
    }

    public int getStackSize() {
        return stackSize;
    }
}
