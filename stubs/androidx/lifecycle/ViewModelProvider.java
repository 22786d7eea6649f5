// Stand-in for AndroidX Lifecycle: the owner, observer and process-lifecycle types the app uses.
package androidx.lifecycle;

import android.app.Application;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** One view model of each class per owner, made by the factory on first use. */
public class ViewModelProvider {
  /**
   * Here models last until their owner is garbage-collected and onCleared is never called, whereas
   * the library keeps them in the owner's ViewModelStore, clears it when the owner finishes for
   * good and calls onCleared.
   */
  private static final WeakHashMap<Object, Map<Class<?>, ViewModel>> stores = new WeakHashMap<>();
  private final Object owner;
  private final Factory factory;

  public ViewModelProvider(Object owner, Factory factory) {
    this.owner = owner;
    this.factory = factory;
  }

  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T get(Class<T> modelClass) {
    Map<Class<?>, ViewModel> store = stores.computeIfAbsent(owner, o -> new HashMap<>());
    ViewModel model = store.get(modelClass);
    if (model == null) {
      model = factory.create(modelClass);
      store.put(modelClass, model);
    }
    return (T) model;
  }

  public interface Factory {
    <T extends ViewModel> T create(Class<T> modelClass);
  }

  /** Makes view models through their (Application) or no-argument constructor. */
  public static class AndroidViewModelFactory implements Factory {
    public static final CompanionObject Companion = new CompanionObject();
    private final Application application;

    public AndroidViewModelFactory(Application application) {
      this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      try {
        try {
          return modelClass.getConstructor(Application.class).newInstance(application);
        } catch (NoSuchMethodException e) {
          return modelClass.getDeclaredConstructor().newInstance();
        }
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create an instance of " + modelClass, e);
      }
    }

    public static final class CompanionObject {
      public AndroidViewModelFactory getInstance(Application application) {
        return new AndroidViewModelFactory(application);
      }
    }
  }
}
