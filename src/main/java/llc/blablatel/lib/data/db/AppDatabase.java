package llc.blablatel.lib.data.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.model.CallDao;
import llc.blablatel.lib.data.model.SoundDao;

/**
 * The app's Room database: call history and heard sounds. Room finds AppDatabase_Impl by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "app_database";
    private static volatile AppDatabase INSTANCE;

    public abstract CallDao callDao();

    public abstract SoundDao soundDao();

    public static AppDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(App.getContext(), AppDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return INSTANCE;
    }
}
