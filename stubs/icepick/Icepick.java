// Stand-in for icepick (frankiesardo:icepick), which no registry here serves: finds the class
// "<target's class>$$Icepick" by name, walking up the superclasses, and lets it save or restore.
package icepick;

import android.os.Bundle;

public final class Icepick {

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        Injector.Object<T> injector = injector(target);
        if (injector != null) {
            injector.save(target, state);
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        Injector.Object<T> injector = injector(target);
        if (injector != null) {
            injector.restore(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Injector.Object<T> injector(T target) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            try {
                return (Injector.Object<T>) Class.forName(cls.getName() + "$$Icepick", true,
                        cls.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no helper for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + cls.getName() + "$$Icepick", e);
            }
        }
        return null;
    }
}
