// Stand-in for AndroidX Lifecycle: the owner, observer and process-lifecycle types the app uses.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
  @Override
  public void setValue(T value) {
    super.setValue(value);
  }

  @Override
  public void postValue(T value) {
    super.postValue(value);
  }
}
