package androidx.databinding;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObservableFieldTest {
    @Test
    public void changeReachesRegisteredCallbackOnce() {
        ObservableField<String> title = new ObservableField<>("a");
        List<Integer> heard = new ArrayList<>();
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                assertEquals("b", ((ObservableField<?>) sender).get());
                heard.add(propertyId);
            }
        };
        title.addOnPropertyChangedCallback(callback);

        title.set("b");
        title.set("b"); // the same value: nothing to tell
        title.removeOnPropertyChangedCallback(callback);
        title.set("c");

        assertEquals(1, heard.size());
        assertEquals(0, (int) heard.get(0)); // BR._all: the whole value changed
    }
}
