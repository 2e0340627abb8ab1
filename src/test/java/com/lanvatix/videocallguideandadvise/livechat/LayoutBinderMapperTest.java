/*
 * Tests the data-binding mapper, which turns layout ids and root-view tags into generated binding
 * classes. One test binds fragment_history through DataBindingUtil and checks that the binding's
 * fields are the inflated views. One walks every R.layout field, looks up the id of its tag, and
 * checks that the id matches and that a binding wraps the inflated root. One covers rejected tags
 * and unknown layouts.
 */
package com.lanvatix.videocallguideandadvise.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentHistoryBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutBinderMapperTest {

    /**
     * A plain Activity built with each test instance; it serves as the context for inflation and
     * the host for setContentView.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final LayoutBinderMapper mapper = new LayoutBinderMapper();

    private View inflate(int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    @Test
    public void setContentViewGivesTheLayoutsBindingWithItsViews() {
        FragmentHistoryBinding binding = DataBindingUtil.setContentView(activity, R.layout.fragment_history);

        assertSame(activity.findViewById(R.id.historyList), binding.historyList);
        assertSame(activity.findViewById(R.id.tv_signup), binding.signUpButton);
        // An included layout is exposed as its own nested binding, reached through binding.header.
        assertSame(activity.findViewById(R.id.header).findViewById(R.id.title), binding.header.title);
    }

    @Test
    public void everyTaggedLayoutMapsBothWays() throws Exception {
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            // Tags have the form layout/<name>_0; a layout without a binding gives 0.
            int layoutId = mapper.getLayoutId("layout/" + field.getName() + "_0");
            if (layoutId == 0) continue;
            assertEquals(field.getInt(null), layoutId);
            View root = inflate(layoutId);
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            assertSame(root, binding.getRoot());
            mapped++;
        }
        // Exactly 21 layouts carry a binding tag, so adding or removing one means changing this
        // count. A null tag also maps to 0.
        assertEquals(21, mapped);
        assertEquals(0, mapper.getLayoutId(null));
    }

    @Test
    public void wrongOrMissingTagsThrowAndUnknownLayoutsGiveNull() {
        View root = inflate(R.layout.new_header);
        // A tag that names a different layout makes the mapper reject the root with
        // IllegalArgumentException.
        root.setTag("layout/custom_block_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.new_header));
        root.setTag(null);
        // With the tag removed, both the single-view form and the view-array form throw.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.new_header));
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View[]{root}, R.layout.new_header));
        // A layout id the mapper does not know gives null, not an exception.
        assertNull(mapper.getDataBinder(null, root, android.R.layout.simple_list_item_1));
    }
}
