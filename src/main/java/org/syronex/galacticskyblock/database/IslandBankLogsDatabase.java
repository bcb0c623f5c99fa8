/*
 * Keeps a per-island log of bank deposits and withdrawals in SQLite, one table per island, with
 * the table name built by parseTableId from the island id. A single eagerly built instance is
 * reached through get(). addLog makes sure the table exists and inserts one row. It then reads the
 * whole table back through getLogs and, if that holds more rows than Conf's maxIslandBankLogs,
 * hands the list to shrinkLogs, which removes rows through deleteLog. Every table operation skips
 * an island whose isNone() is true, and SQL errors are printed rather than thrown.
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

public class IslandBankLogsDatabase extends SQLite implements ILogDatabase<Island, IslandBankLogsDatabase.LogEntry> {

    // --------------------------------------------- //
    // INSTANCE
    // --------------------------------------------- //

    private final static IslandBankLogsDatabase instance = new IslandBankLogsDatabase();

    public static IslandBankLogsDatabase get() {
        return instance;
    }

    /**
     * Private, so the static instance is the only one; the name "banklogs" is passed to the SQLite
     * base unchanged.
     */
    private IslandBankLogsDatabase() {
        super("banklogs");
    }

    // --------------------------------------------- //
    // OVERRIDE
    // --------------------------------------------- //


    public LinkedHashMap<String, String> getTableContents() {
        // Column order here matches the parameter indices set in addLog (1 to 5) and the column
        // indices read in getLogs, so reordering or adding a column means changing both.
        return LibUtil.linkedMap(
                "transaction_type", "TEXT",
                "time", "LONG",
                "amount", "LONG",
                "type", "TEXT",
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

            // The enum is stored by name so getLogs can rebuild it with valueOf; renaming a
            // constant would make older rows unreadable.
            preparedStatement.setString(1, logEntry.getTransactionType().name());
            preparedStatement.setLong(2, logEntry.getMs());
            preparedStatement.setLong(3, logEntry.getAmount());
            preparedStatement.setString(4, logEntry.getBankType());
            preparedStatement.setString(5, logEntry.getUuid().toString());
            preparedStatement.execute();

            preparedStatement.close();

            // getLogs calls its callback before it returns, so the size check and any trimming
            // finish inside addLog. The limit counts as exceeded only when the row count is
            // strictly above maxIslandBankLogs, e.g. 101 rows with a limit of 100.
            this.getLogs(island, ( logs -> {
                if (logs.size() > Conf.get().maxIslandBankLogs) {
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
        // The same list goes to the callback whether the island is none, the query fails or rows
        // are read, so callers get a non-null list on each of these paths.
        List<LogEntry> logEntryList = new ArrayList<>();

        // No island
        if (island.isNone()) {
            callback.call(logEntryList);
            return;
        }

        String tableId = parseTableId(island.getId());

        // Add setup for table just incase.
        setupTable(island);

        // Try-with-resources closes both the result set and the statement, even when reading a row
        // throws.
        try (PreparedStatement preparedStatement = getConnection().prepareStatement(getPullAll(tableId));
             ResultSet resultSet = preparedStatement.executeQuery()) {

            if (resultSet != null) {
                while (resultSet.next()) {
                    String transactionType = resultSet.getString(1);
                    long time = resultSet.getLong(2);
                    long amount = resultSet.getLong(3);
                    String type = resultSet.getString(4);
                    String uuid = resultSet.getString(5);

                    // valueOf throws IllegalArgumentException for text other than DEPOSIT or
                    // WITHDRAW, and UUID.fromString throws for a malformed id. Neither is an
                    // SQLException, so either one escapes this method and the callback is not
                    // called.
                    logEntryList.add(new LogEntry(time, TransactionType.valueOf(transactionType), type, amount, UUID.fromString(uuid)));
                }
            }

        // Catch
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }

        // After an SQLException midway, the callback still gets the rows read before the failure.
        callback.call(logEntryList);
    }

    @Override
    public void shrinkLogs(Island island, List<LogEntry> logs) {
        // Takes the first (size minus max) distinct times in list order, then sorts them. For
        // example, 103 entries and a limit of 100 give 3 times. Because deleteLog removes by time,
        // every row sharing one of those times goes, so more than 3 rows can be deleted. If logs
        // is smaller than the limit, limit() throws IllegalArgumentException.
        List<Long> ms = logs.stream().map(LogEntry::getMs).distinct().limit(logs.size() - Conf.get().maxIslandBankLogs).sorted().collect(Collectors.toList());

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
            // Deletion matches on the time column alone, so every row logged at the same
            // millisecond is removed together.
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
     * Immutable record of one bank row; amount is a long to match the LONG column.
     */
    public static class LogEntry {
        private final TransactionType transactionType;
        private final long amount;
        private final String bankType;
        private final UUID uuid;
        private final long ms;

        /**
         * Argument order differs from column order: time comes first here but second in the table.
         */
        public LogEntry(long ms, TransactionType transactionType, String bankType, long amount, UUID uuid) {
            this.ms = ms;
            this.uuid = uuid;
            this.bankType = bankType;
            this.amount = amount;
            this.transactionType = transactionType;
        }

        public long getMs() {
            return this.ms;
        }

        public TransactionType getTransactionType() {
            return transactionType;
        }

        public String getBankType() {
            return bankType;
        }

        public long getAmount() {
            return amount;
        }

        public UUID getUuid() {
            return this.uuid;
        }
    }
}
