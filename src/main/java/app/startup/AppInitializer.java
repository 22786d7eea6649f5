/*
 * Runs startup components listed in a metadata Bundle: discoverAndInitialize collects each key
 * whose value equals the androidx_startup string and whose class implements Initializer, then
 * calls doInitialize for each. doInitialize builds a component through its no-argument
 * constructor, first initializes its dependencies recursively, then stores the result of create in
 * the initialized map so later requests return that stored object. The initializing set carries
 * the chain of in-progress classes through the recursion to detect cycles. getInstance keeps one
 * shared instance with double-checked locking on a volatile field.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.ad.pic.collage.maker.photo.editor.app.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {
  public static volatile AppInitializer sInstance;
  public static final Object LOCK = new Object();
  public final Context context;

  public final HashSet<Class<? extends Initializer<?>>> discoveredClasses;
  public final HashMap<Class<?>, Object> initialized;

  public AppInitializer(Context context) {
    // Keeps the application context, so the shared instance does not hold on to whatever
    // shorter-lived context the caller passed.
    this.context = context.getApplicationContext();
    this.discoveredClasses = new HashSet<Class<? extends Initializer<?>>>();
    this.initialized = new HashMap<>();
  }

  public static AppInitializer getInstance(Context context) {
    if (sInstance == null) {
      synchronized (LOCK) {
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  public final void discoverAndInitialize(Bundle metadataBundle) {
    Bundle metadata = metadataBundle;
    String startup = context.getString(R.string.androidx_startup);
    try {
      if (metadata != null) {
        // One set is shared by every top-level doInitialize call in this pass; each class is
        // removed after its create returns, so the set holds only the chain still in progress.
        HashSet<Class<?>> initializing = new HashSet<>();
        Set<String> keys = metadata.keySet();
        for (String key : keys) {
          String value = metadata.getString(key, null);
          if (startup.equals(value)) {
            // A listed class that cannot be loaded stops discovery with a StartupException
            // wrapping the ClassNotFoundException.
            Class<?> clazz = Class.forName(key);
            if (Initializer.class.isAssignableFrom(clazz)) {
              Class<? extends Initializer<?>> component =
                  (Class<? extends Initializer<?>>) clazz;
              discoveredClasses.add(component);
            }
          }
        }

        for (Class<? extends Initializer<?>> discovered : discoveredClasses) {
          doInitialize(discovered, initializing);
        }
      }
    } catch (ClassNotFoundException exception) {
      throw new StartupException(exception);
    }
  }

  public final Object doInitialize(Class<?> component, HashSet<Class<?>> initializing) {
    boolean traceEnabled = Trace.isEnabled();
    try {
      if (traceEnabled) {
        Trace.beginSection(component.getSimpleName());
      }

      // A class already in the chain depends on itself by some path; for example, if A lists B and
      // B lists A, A is added, B starts, and B's dependency A arrives here, and the
      // IllegalStateException thrown inside B's try reaches the top wrapped in StartupException.
      if (initializing.contains(component)) {
        String message =
            String.format("Cannot initialize %s. Cycle detected.", component.getName());
        throw new IllegalStateException(message);
      }

      Object result;
      if (!initialized.containsKey(component)) {
        initializing.add(component);

        try {
          @SuppressWarnings("unchecked")
          Initializer<?> instance =
              (Initializer<?>) component.getDeclaredConstructor().newInstance();

          List<Class<? extends Initializer<?>>> dependencies = instance.dependencies();
          if (!dependencies.isEmpty()) {
            for (Class<? extends Initializer<?>> dependency : dependencies) {
              if (!initialized.containsKey(dependency)) {
                doInitialize(dependency, initializing);
              }
            }
          }

          result = instance.create(context);
          initializing.remove(component);

          initialized.put(component, result);
        } catch (Throwable exception) {
          throw new StartupException(exception);
        }
      } else {
        // A class already in the map returns its stored result without building a new instance or
        // calling create again.
        result = initialized.get(component);
      }

      return result;
    } finally {
      Trace.endSection();
    }
  }
}
