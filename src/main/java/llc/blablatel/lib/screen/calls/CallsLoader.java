package llc.blablatel.lib.screen.calls;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import java.util.List;

import llc.blablatel.lib.data.db.AppDatabase;
import llc.blablatel.lib.data.model.Call;

/**
 * Loads the call history from the database off the main thread.
 */
public class CallsLoader extends AsyncTaskLoader<List<Call>> {

    public CallsLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Nullable
    @Override
    public List<Call> loadInBackground() {
        return AppDatabase.getInstance().callDao().getAll();
    }
}
