/*
 * Records item deposits and withdrawals for each island's chest in SQLite, with one table per
 * island named by parseTableId of the island id and one shared instance from get(). addLog creates
 * the table if needed, inserts a row and reloads all rows through getLogs. When the count passes
 * Conf's maxIslandChestLogs, it passes them to shrinkLogs, which deletes by timestamp through
 * deleteLog. Each table operation returns early for an island whose isNone() is true, and
 * SQLExceptions are printed and swallowed.
 */
package org.syronex.galacticskyblock.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.syronex.galacticlib.database.ILogDatabase;
import org.syronex.galacticlib.database.types.SQLite;
import org.syronex.galacticlib.util.Callback;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;

public class IslandChestLogsDatabase extends SQLite implements ILogDatabase<Island, IslandChestLogsDatabase.LogEntry> {

    // --------------------------------------------- //
    // INSTANCE
    // --------------------------------------------- //

    private final static IslandChestLogsDatabase instance = new IslandChestLogsDatabase();

    public static IslandChestLogsDatabase get() {
        return instance;
    }

    /**
     * The constructor is private, leaving the static instance as the single object; "chestlogs"
     * goes to the SQLite base.
     */
    private IslandChestLogsDatabase() {
        super("chestlogs");
    }

    // --------------------------------------------- //
    // OVERRIDE
    // --------------------------------------------- //


    public LinkedHashMap<String, String> getTableContents() {
        // The first column, named type, holds the transaction type, while the item text sits in
        // the fourth. addLog and getLogs address columns by these positions, 1 to 5.
        return LibUtil.linkedMap(
                "type", "TEXT",
                "time", "LONG",
                "amount", "INT",
                "item", "TEXT",
                "uuid", "TEXT"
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

            preparedStatement.setString(1, logEntry.getTransactionType().name());
            preparedStatement.setLong(2, logEntry.getMs());
            // amount is an int here, stored with setInt into the INT column and read back with
            // getInt.
            preparedStatement.setInt(3, logEntry.getAmount());
            preparedStatement.setString(4, logEntry.getItem());
            preparedStatement.setString(5, logEntry.getUuid().toString());
            preparedStatement.execute();

            preparedStatement.close();

            // Runs synchronously, since getLogs invokes the callback before returning. With a
            // limit of 50, 51 rows trigger shrinkLogs, while 50 rows do not.
            this.getLogs(island, ( logs -> {
                if (logs.size() > Conf.get().maxIslandChestLogs) {
                    shrinkLogs(island, logs);
                }
            }));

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
        // Handed to the callback on every shown path, including an island that is none and a
        // failed query.
        List<LogEntry> logEntryList = new ArrayList<>();

        // No island
        if (island.isNone()) {
            callback.call(logEntryList);
            return;
        }

        String tableId = parseTableId(island.getId());

        // Add setup for table just incase.
        setupTable(island);

        try (PreparedStatement preparedStatement = getConnection().prepareStatement(getPullAll(tableId));
             ResultSet resultSet = preparedStatement.executeQuery()) {

            if (resultSet != null) {
                while (resultSet.next()) {
                    String transactionType = resultSet.getString(1);
                    long time = resultSet.getLong(2);
                    int amount = resultSet.getInt(3);
                    String item = resultSet.getString(4);
                    String uuid = resultSet.getString(5);

                    // An unknown transaction name or a malformed uuid throws an unchecked
                    // exception that the SQLException catch does not handle, so the callback is
                    // skipped.
                    logEntryList.add(new LogEntry(time, TransactionType.valueOf(transactionType), item, amount, UUID.fromString(uuid)));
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
        // Keeps the first (size minus limit) distinct times in list order and sorts them
        // ascending. With 52 rows, a limit of 50 and two rows sharing one of the first two times,
        // 2 times are picked and 3 rows are deleted. The subtraction must not be negative, since
        // limit() rejects a negative size.
        List<Long> ms = logs.stream().map(LogEntry::getMs).distinct().limit(logs.size() - Conf.get().maxIslandChestLogs).sorted().collect(Collectors.toList());

        for (int i = 0, total = ms.size(); i < total; i++) {
            this.deleteLog(island, ms.get(i));
        }
    }

    @Override
    public void deleteLog(Island island, long ms) {
        // No island
        if (island.isNone()) return;

        String tableId = parseTableId(island.getId());

        try {
            // Removes every row of the island's table whose time equals ms, not just one.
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
            // Called from addLog and getLogs before each of their statements, so the island's
            // table is in place first.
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

    public enum TransactionType {
        DEPOSIT,
        WITHDRAW
    }

    /**
     * Immutable snapshot of one chest row; item is stored as plain text.
     */
    public static class LogEntry {
        private final TransactionType transactionType;
        private final int amount;
        private final String item;
        private final UUID uuid;
        private final long ms;

        /**
         * Takes time first, unlike the column order, where the transaction type leads.
         */
        public LogEntry(long ms, TransactionType transactionType, String item, int amount, UUID uuid) {
            this.ms = ms;
            this.uuid = uuid;
            this.item = item;
            this.amount = amount;
            this.transactionType = transactionType;
        }

        public long getMs() {
            return this.ms;
        }

        public TransactionType getTransactionType() {
            return transactionType;
        }

        public String getItem() {
            return item;
        }

        public int getAmount() {
            return amount;
        }

        public UUID getUuid() {
            return this.uuid;
        }
    }
}
