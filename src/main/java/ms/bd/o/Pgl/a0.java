/*
 * Collects reflective Method objects for the classes in up to three caller frames. It takes a
 * Throwable from y0_2.a().b(), and for stack frames 1 to 3 it loads each frame's class by name.
 * From each class it gathers every declared method whose name matches the frame's method name, so
 * all overloads appear. It returns null when no Throwable is available or when the trace has fewer
 * than four frames.
 */
package ms.bd.o.Pgl;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

final class a0 extends pblb.pgla {
    @Override
    protected Object a(int id, long l, String s, Object h) throws Throwable {
        Throwable t = y0_2.a().b();
        if (t == null) {
            return null;
        }
        StackTraceElement[] stackElements = t.getStackTrace();
        if (stackElements.length < 4) {
            return null;
        }
        Class<?> clazz;
        List<Method> results = new ArrayList<>();
        // Frame 0 is skipped. Index 3 is the last frame read, which the length check above keeps
        // in range.
        for (int i = 1; i < 4; i++) {
            if (stackElements[i] == null || TextUtils.isEmpty(stackElements[i].getClassName())) {
                continue;
            }
            // If the class name cannot be loaded, Class.forName throws ClassNotFoundException, and
            // the exception propagates out of a, since a declares Throwable.
            clazz = Class.forName(stackElements[i].getClassName());
            String methodName = stackElements[i].getMethodName();
            // collect all declared methods of the caller class with the frame's method name
            List<Method> methods = new ArrayList<>();
            if (!TextUtils.isEmpty(methodName)) {
                for (Method method : clazz.getDeclaredMethods()) {
                    if (method != null && method.getName().equals(methodName)) {
                        methods.add(method);
                    }
                }
            }
            results.addAll(methods);
        }
        return results;
    }
}
