package android.databinding;

import android.view.View;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBindingImpl;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBindingLandImpl;
import com.zenvolin.music.databinding.FragmentBaseToolbarBinding;
import com.zenvolin.music.databinding.ToolbarBinding;

import java.lang.reflect.Field;

/**
 * What the data-binding compiler would have generated: the binding class for each layout, the
 * variant chosen by the tag on the layout's root.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch ((String) tag) {
            case "layout/activity_library_base_wrapper_0":
                return new ActivityLibraryBaseWrapperBindingImpl(component, view);
            case "layout-land/activity_library_base_wrapper_0":
                return new ActivityLibraryBaseWrapperBindingLandImpl(component, view);
            case "layout/fragment_base_toolbar_0":
                return new FragmentBaseToolbarBinding(component, view);
            case "layout/toolbar_0":
                return new ToolbarBinding(component, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag.substring(tag.indexOf('/') + 1)) {
            case "activity_library_base_wrapper_0":
                return R.layout.activity_library_base_wrapper;
            case "fragment_base_toolbar_0":
                return R.layout.fragment_base_toolbar;
            case "toolbar_0":
                return R.layout.toolbar;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
