// Stand-in for icepick (frankiesardo:icepick), which no registry here serves: a custom way to put
// a field's value into a Bundle and read it back.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
