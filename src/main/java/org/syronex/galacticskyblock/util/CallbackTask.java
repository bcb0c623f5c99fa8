package org.syronex.galacticskyblock.util;

import org.syronex.galacticlib.util.Callback;

/**
 * A task that runs on its own and hands its result to a callback once done.
 */
public interface CallbackTask<T> {

    void beginCounting(Callback<T> callback);

}
