package llc.blablatel.lib.data.model;

import java.util.List;

/**
 * Data access for call history rows; CallDao_Impl implements it.
 */
public interface CallDao {
    List<Call> getAll();

    Call findById(long id);

    long insert(Call call);

    void delete(Call call);

    void update(Call call);

}
