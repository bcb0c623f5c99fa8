// Replaces galacticlib's ILogDatabase: a log store of entries E per owner T.
package org.syronex.galacticlib.database;

import java.util.List;

import org.syronex.galacticlib.util.Callback;

public interface ILogDatabase<T, E> {
    void addLog(T owner, E entry);

    void getLog(T owner, long ms, Callback<E> callback);

    void getLogs(T owner, Callback<List<E>> callback);

    void shrinkLogs(T owner, List<E> entries);

    void deleteLog(T owner, long ms);

    void setupTable(T owner);
}
