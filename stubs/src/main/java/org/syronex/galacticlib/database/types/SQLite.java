// Replaces galacticlib's SQLite: one SQLite file per database in the plug-in's data folder, with SQL builders.
package org.syronex.galacticlib.database.types;

import com.massivecraft.massivecore.Active;
import com.massivecraft.massivecore.MassivePlugin;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.syronex.galacticlib.GalacticLib;

/**
 * The file is <data folder>/<name>.db, opened on first use while active and closed on deactivation.
 * The column order of getTableContents() is the order of every statement built here.
 */
public abstract class SQLite implements Active {
    private final String name;
    private MassivePlugin plugin;
    private Connection connection;

    public SQLite(String name) {
        this.name = name;
    }

    /** Column name to SQL type, in column order. */
    public abstract LinkedHashMap<String, String> getTableContents();

    @Override
    public boolean isActive() {
        return plugin != null;
    }

    @Override
    public MassivePlugin getActivePlugin() {
        return plugin;
    }

    @Override
    public synchronized void setActive(MassivePlugin plugin) {
        if (plugin == null && connection != null) {
            try {
                connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            connection = null;
        }
        this.plugin = plugin;
        if (plugin != null) GalacticLib.get().setPlugin(plugin);
    }

    public synchronized Connection getConnection() throws SQLException {
        if (connection == null || connection.isClosed()) {
            if (plugin == null) throw new SQLException("The database " + name + " is not active");
            File folder = plugin.getDataFolder();
            folder.mkdirs();
            connection = DriverManager.getConnection("jdbc:sqlite:" + new File(folder, name + ".db").getAbsolutePath());
        }
        return connection;
    }

    /** A table name for an island id: "t_" plus the id with every character but a-z and 0-9 escaped as _hhhh. */
    public String parseTableId(String islandId) {
        StringBuilder sb = new StringBuilder("t_");
        for (char c : islandId.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) sb.append(c);
            else sb.append(String.format("_%04x", (int) c));
        }
        return sb.toString();
    }

    public String getCreateTable(String table) {
        StringBuilder columns = new StringBuilder();
        getTableContents().forEach((column, type) -> columns.append(columns.length() == 0 ? "" : ", ").append(column).append(' ').append(type));
        return "CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")";
    }

    public String getPushRow(String table) {
        String columns = String.join(",", getTableContents().keySet());
        String values = String.join(",", Collections.nCopies(getTableContents().size(), "?"));
        return "INSERT INTO " + table + " (" + columns + ") VALUES (" + values + ")";
    }

    public String getPullAll(String table) {
        return "SELECT " + String.join(",", getTableContents().keySet()) + " FROM " + table + " ORDER BY rowid";
    }

    public String getDeleteRow(String table, String column) {
        return "DELETE FROM " + table + " WHERE " + column + " = ?";
    }
}
