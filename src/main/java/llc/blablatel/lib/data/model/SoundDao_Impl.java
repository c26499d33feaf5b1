/*
 * Stores and reads Sound rows in the sound table through a RoomDatabase. The constructor builds
 * three statement adapters whose bind methods map a Sound's id and title to the ? placeholders.
 * insert, delete and update each run one adapter inside their own transaction. findById and getAll
 * run SELECT queries and copy each cursor row into a new Sound through its setters. A null id or
 * title is written as SQL NULL and read back as null.
 */
package llc.blablatel.lib.data.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SoundDao_Impl implements SoundDao {
  // Database shared by the adapters and queries; each write opens and ends its own transaction on
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sound> __insertionAdapterOfSound;

  private final EntityDeletionOrUpdateAdapter<Sound> __deletionAdapterOfSound;

  private final EntityDeletionOrUpdateAdapter<Sound> __updateAdapterOfSound;

  public SoundDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSound = new EntityInsertionAdapter<Sound>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a Sound whose id already exists is skipped without error, so the stored
        // title stays as it was.
        return "INSERT OR IGNORE INTO `sound` (`id`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sound value) {
        // Placeholder 1 is id and 2 is title, matching the column order in the INSERT text.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfSound = new EntityDeletionOrUpdateAdapter<Sound>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sound` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sound value) {
        // With a null id the WHERE clause compares against NULL, which matches no row, so nothing
        // is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSound = new EntityDeletionOrUpdateAdapter<Sound>(__db) {
      @Override
      public String createQuery() {
        // Rewrites id with its own value and title with the new one; OR ABORT makes a constraint
        // violation fail the statement rather than being skipped.
        return "UPDATE OR ABORT `sound` SET `id` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sound value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // Placeholder 3 is the WHERE id, bound to the same id as placeholder 1; a null id matches
        // no row and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(Sound sound) {
    // Fails if called inside a suspending transaction; the finally block ends the transaction,
    // which rolls back unless setTransactionSuccessful was reached, for example when the adapter
    // throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSound.insert(sound);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Sound sound) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSound.handle(sound);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Sound sound) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSound.handle(sound);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Sound findById(long id) {
    final String _sql = "SELECT * FROM sound WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks either column; the indexes are looked up once and reused for
      // the row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final Sound _result;
      // Only the first row is read, and a missing row gives a null result instead of an exception.
      if(_cursor.moveToFirst()) {
        _result = new Sound();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Sound> getAll() {
    final String _sql = "SELECT * FROM sound";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // Presized with the row count; an empty table yields an empty list, never null.
      final List<Sound> _result = new ArrayList<Sound>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sound _item;
        _item = new Sound();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because id and title are stored without type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
