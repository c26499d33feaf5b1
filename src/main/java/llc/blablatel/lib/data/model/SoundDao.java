package llc.blablatel.lib.data.model;

import java.util.List;

/**
 * Data access for Sound rows; SoundDao_Impl implements it.
 */
public interface SoundDao {
    List<Sound> getAll();

    Sound findById(long id);

    void insert(Sound sound);

    void delete(Sound sound);

    void update(Sound sound);
}
