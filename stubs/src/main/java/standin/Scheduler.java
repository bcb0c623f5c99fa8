// Stand-in server part: the scheduler, run tick by tick; asynchronous tasks also run on the tick, in order.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class Scheduler implements BukkitScheduler {
    private final StandinServer server;
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    Scheduler(StandinServer server) {
        this.server = server;
    }

    final class Task implements BukkitTask {
        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private long next;
        private volatile boolean cancelled;

        Task(Plugin owner, Runnable runnable, long delay, long period) {
            this.id = nextId++;
            this.owner = owner;
            this.runnable = runnable;
            this.period = period;
            this.next = currentTick + Math.max(1, delay);
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    private synchronized Task add(Plugin plugin, Runnable runnable, long delay, long period) {
        // Bukkit throws IllegalPluginAccessException for a disabled plugin and
        // IllegalArgumentException for a null one, while this stub throws IllegalStateException
        // for both.
        if (plugin == null || !plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        Task task = new Task(plugin, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    /** Runs one tick: every task due now, by due tick and then by id. */
    void tick() {
        List<Task> due;
        synchronized (this) {
            currentTick++;
            tasks.removeIf(t -> t.cancelled);
            due = new ArrayList<>(tasks.stream().filter(t -> t.next <= currentTick).toList());
            due.sort(Comparator.comparingLong((Task t) -> t.next).thenComparingInt(t -> t.id));
        }
        for (Task task : due) {
            if (task.cancelled) continue;
            if (task.period > 0) task.next = currentTick + task.period;
            else task.cancelled = true;
            try {
                task.runnable.run();
            } catch (Throwable e) {
                server.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.owner.getName() + " generated an exception", e);
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // The task runs on the tick thread like a synchronous one, unlike Bukkit, which runs it on
        // a separate worker thread.
        return add(plugin, task, 0, -1);
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return runTaskLater(plugin, task, delay).getTaskId();
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        tasks.stream().filter(t -> t.owner == plugin).forEach(Task::cancel);
    }
}
