/*
 * Stores free-text log lines per island in SQLite, one table per island named from parseTableId of
 * its id, with each row holding a time and a text. A single eager instance is reached through
 * get(). Rows are written one at a time with addLog or in one batch with addLogs, read back in
 * full with getLogs, and removed by time with deleteLog. Each of these first checks that the
 * island is not none, and the writers and the reader call setupTable so the table exists
 * beforehand. SQL errors are printed and not rethrown.
 */
package org.syronex.galacticskyblock.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.syronex.galacticlib.database.ILogDatabase;
import org.syronex.galacticlib.database.types.SQLite;
import org.syronex.galacticlib.util.Callback;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticskyblock.entity.Island;

public class IslandLogsDatabase extends SQLite implements ILogDatabase<Island, IslandLogsDatabase.LogEntry> {

    // --------------------------------------------- //
    // INSTANCE
    // --------------------------------------------- //

    private final static IslandLogsDatabase instance = new IslandLogsDatabase();

    public static IslandLogsDatabase get() {
        return instance;
    }

    /**
     * Private, so the static field holds the only instance; "islandlogs" is handed to the SQLite
     * base.
     */
    private IslandLogsDatabase() {
        super("islandlogs");
    }

    // --------------------------------------------- //
    // OVERRIDE
    // --------------------------------------------- //


    public LinkedHashMap<String, String> getTableContents() {
        // Time is column 1 and text is column 2, matching the indices used by addLog, addLogs and
        // getLogs.
        return LibUtil.linkedMap(
                "time", "LONG",
                "log", "TEXT"
        );
    }

    @Override
    public void addLog(Island island, LogEntry logEntry) {
        // No island
        if (island.isNone()) return;

        String tableId = parseTableId(island.getId());

        // Add setup for table just incase.
        setupTable(island);

        try {
            PreparedStatement preparedStatement = getConnection().prepareStatement(getPushRow(tableId));

            preparedStatement.setLong(1, logEntry.getMs());
            preparedStatement.setString(2, logEntry.getLog());

            preparedStatement.execute();

            preparedStatement.close();

            // Catch
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Writes every entry of the map with one prepared statement, adding each as a batch row and
     * sending them together with executeBatch. Keys are times, so the map cannot hold two lines
     * for the same millisecond, though the table may already have rows with that time.
     */
    public void addLogs(Island island, Map<Long, String> logs) {
        // No island
        if (island.isNone()) return;

        String tableId = parseTableId(island.getId());
        Iterator<Map.Entry<Long, String>> iterator = logs.entrySet().iterator();

        // Add setup for table just incase.
        this.setupTable(island);

        try {
            PreparedStatement preparedStatement = getConnection().prepareStatement(getPushRow(tableId));

            // Parameters are set afresh for each entry before addBatch captures them.
            while (iterator.hasNext()) {
                Map.Entry<Long, String> log = iterator.next();

                preparedStatement.setLong(1, log.getKey());
                preparedStatement.setString(2, log.getValue());
                preparedStatement.addBatch();
            }

            preparedStatement.executeBatch();
            preparedStatement.close();

            // Catch
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void getLog(Island island, long ms, Callback<LogEntry> callback) {

    }

    @Override
    public void getLogs(Island island, Callback<List<LogEntry>> callback) {
        // The callback receives this list on each path: empty for an island that is none, and
        // partly filled if the query fails midway.
        List<LogEntry> logEntryList = new ArrayList<>();

        // No island
        if (island.isNone()) {
            callback.call(logEntryList);
            return;
        }

        String tableId = parseTableId(island.getId());

        // Add setup for table just incase.
        setupTable(island);

        // Both the statement and the result set are closed by try-with-resources.
        try (PreparedStatement preparedStatement = getConnection().prepareStatement(getPullAll(tableId));
             ResultSet resultSet = preparedStatement.executeQuery()) {

            if (resultSet != null) {
                while (resultSet.next()) {
                    long time = resultSet.getLong(1);
                    String log = resultSet.getString(2);

                    logEntryList.add(new LogEntry(time, log));
                }
            }

        // Catch
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }

        callback.call(logEntryList);
    }

    @Override
    public void shrinkLogs(Island island, List<LogEntry> logs) {

    }

    @Override
    public void deleteLog(Island island, long ms) {
        // No island
        if (island.isNone()) return;

        String tableId = parseTableId(island.getId());

        try {
            // Removes all rows whose time equals ms, so lines sharing a millisecond are deleted
            // together.
            PreparedStatement preparedStatement = getConnection().prepareStatement(getDeleteRow(tableId, "time"));

            preparedStatement.setLong(1, ms);
            preparedStatement.execute();

            preparedStatement.close();

            // Catch
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setupTable(Island island) {
        // No island
        if (island.isNone()) return;

        try {
            // Invoked by addLog, addLogs and getLogs before their statements so the island's table
            // exists.
            PreparedStatement preparedStatement = getConnection().prepareStatement(getCreateTable(parseTableId(island.getId())));
            preparedStatement.execute();
            preparedStatement.close();

            // Catch
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
    }

    // --------------------------------------------- //
    // AUXILIARY
    // --------------------------------------------- //

    public static class LogEntry {
        private final String log;
        private final long ms;

        /**
         * Holds one row: the time value and its log text, which getLogs reads back in that column
         * order.
         */
        public LogEntry(long ms, String log) {
            this.ms = ms;
            this.log = log;
        }

        public long getMs() {
            return this.ms;
        }

        public String getLog() {
            return log;
        }
    }
}
