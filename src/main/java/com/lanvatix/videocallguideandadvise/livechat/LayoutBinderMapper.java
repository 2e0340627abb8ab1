/*
 * Resolves data-binding objects for the app's 21 tagged layouts. getDataBinder turns an R.layout
 * id into a local index from 1 to 21 through layoutIds. It then checks the root view's tag against
 * the expected "layout/<name>_0" string before it builds the matching binding class. getLayoutId
 * goes the other way, from tag string to R.layout id, through LayoutTagIds. The tables must stay
 * in step: a new layout needs a layoutIds entry, a switch case and a tag entry. Layouts this
 * mapper does not know give null or 0.
 */
package com.lanvatix.videocallguideandadvise.livechat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.ActivityCallingBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentChatBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentFriendBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.ActivityLoginBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentHistoryBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.ActivitySplashBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.ChatScreenBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentProfileBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.CustomBlockBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentRequestBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.CustomChatBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.HomeLayoutBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.CustomChatTxtBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.LayoutTsnackbarBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.CustomFriendBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.NewHeaderBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.CustomFriendRequestBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.CustomHistoryBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentBlockBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentCallBinding;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentCallingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lookup tables are static and filled once in static initializers, so instances hold no state
 * and every lookup only reads.
 */
public class LayoutBinderMapper extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps R.layout ids to the local indices used by the switch in getDataBinder. An id that is
     * absent reads as 0, which getDataBinder treats as unknown, so indices must start at 1.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(21);

    static {
        // Values 1 to 21 follow alphabetical layout order here, but they only have to match the
        // switch cases one for one.
        layoutIds.put(R.layout.activity_calling, 1);
        layoutIds.put(R.layout.activity_login, 2);
        layoutIds.put(R.layout.activity_splash, 3);
        layoutIds.put(R.layout.chat_screen, 4);
        layoutIds.put(R.layout.custom_block, 5);
        layoutIds.put(R.layout.custom_chat, 6);
        layoutIds.put(R.layout.custom_chat_txt, 7);
        layoutIds.put(R.layout.custom_friend, 8);
        layoutIds.put(R.layout.custom_friend_request, 9);
        layoutIds.put(R.layout.custom_history, 10);
        layoutIds.put(R.layout.fragment_block, 11);
        layoutIds.put(R.layout.fragment_call, 12);
        layoutIds.put(R.layout.fragment_calling, 13);
        layoutIds.put(R.layout.fragment_chat, 14);
        layoutIds.put(R.layout.fragment_friend, 15);
        layoutIds.put(R.layout.fragment_history, 16);
        layoutIds.put(R.layout.fragment_profile, 17);
        layoutIds.put(R.layout.fragment_request, 18);
        layoutIds.put(R.layout.home_layout, 19);
        layoutIds.put(R.layout.layout_tsnackbar, 20);
        layoutIds.put(R.layout.new_header, 21);
    }

    /**
     * Worked case: a view inflated from R.layout.chat_screen looks up 4. Its tag must be exactly
     * "layout/chat_screen_0", and then a ChatScreenBinding is returned. The same layout id with
     * any other tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown layout skips the whole
        // block and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout whose root has no tag throws instead of returning null, because the
            // tag is the only thing checked against the expected layout string.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the one tag string built from its layout name with a _0
            // suffix. It throws for anything else, including a valid tag that belongs to a
            // different layout.
            switch (localizedLayoutId) {
                // Index 1 corresponds to the first layoutIds entry; the case numbers mirror the
                // static block above exactly.
                case 1:
                    if ("layout/activity_calling_0".equals(tag)) {
                        return new ActivityCallingBinding(component, view);
                    }
                    // The message includes the received tag, so a mismatched layout can be
                    // identified from the stack trace.
                    throw new IllegalArgumentException("The tag for activity_calling is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case 4:
                    if ("layout/chat_screen_0".equals(tag)) {
                        return new ChatScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_screen is invalid. Received: " + tag);
                case 5:
                    if ("layout/custom_block_0".equals(tag)) {
                        return new CustomBlockBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_block is invalid. Received: " + tag);
                case 6:
                    if ("layout/custom_chat_0".equals(tag)) {
                        return new CustomChatBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_chat is invalid. Received: " + tag);
                case 7:
                    if ("layout/custom_chat_txt_0".equals(tag)) {
                        return new CustomChatTxtBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_chat_txt is invalid. Received: " + tag);
                case 8:
                    if ("layout/custom_friend_0".equals(tag)) {
                        return new CustomFriendBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_friend is invalid. Received: " + tag);
                case 9:
                    if ("layout/custom_friend_request_0".equals(tag)) {
                        return new CustomFriendRequestBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_friend_request is invalid. Received: " + tag);
                case 10:
                    if ("layout/custom_history_0".equals(tag)) {
                        return new CustomHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_history is invalid. Received: " + tag);
                case 11:
                    if ("layout/fragment_block_0".equals(tag)) {
                        return new FragmentBlockBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_block is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_call_0".equals(tag)) {
                        return new FragmentCallBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_calling_0".equals(tag)) {
                        return new FragmentCallingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calling is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_chat_0".equals(tag)) {
                        return new FragmentChatBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_friend_0".equals(tag)) {
                        return new FragmentFriendBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new FragmentHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_request_0".equals(tag)) {
                        return new FragmentRequestBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
                case 19:
                    if ("layout/home_layout_0".equals(tag)) {
                        return new HomeLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_layout is invalid. Received: " + tag);
                case 20:
                    if ("layout/layout_tsnackbar_0".equals(tag)) {
                        return new LayoutTsnackbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_tsnackbar is invalid. Received: " + tag);
                // Index 21 is the last entry. A layout added to layoutIds needs a case after this
                // one, or it reaches default and returns null.
                case 21:
                    if ("layout/new_header_0".equals(tag)) {
                        return new NewHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for new_header is invalid. Received: " + tag);
                // Reached only if layoutIds holds an index that has no case here.
                default:
                    break;
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    /**
     * Multi-view variant, used when a layout's root expands into several views. Nothing here
     * constructs a binding, so it either returns null or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty input has nothing to inspect and gives null.
        if (views == null || views.length == 0) {
            return null;
        }
        // An unknown layout gives null, and so does a known one whose first view carries a tag.
        // Only a known layout with an untagged first view reaches the throw.
        if (layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a root tag string to its R.layout id; for example,
     * "layout/home_layout_0" gives R.layout.home_layout.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns before the map lookup. A tag missing from LayoutTagIds, such as one
        // without the _0 suffix, also gives 0, the value that means no layout.
        if (tag == null || (tmpVal = LayoutTagIds.layoutTagIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Only id 0 has a name, "_all"; any other id finds no entry, and SparseArray.get returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.brNames.get(localId);
    }

    /**
     * Kept in a nested class so that, under the JVM's lazy class initialization, the map is built
     * only when getLayoutId first uses it.
     */
    private static class LayoutTagIds {
        /**
         * Capacity 21 matches the entry count. Each key is exactly the tag string checked by the
         * matching case in getDataBinder, and the two must change together.
         */
        static final HashMap<String, Integer> layoutTagIds = new HashMap<>(21);

        static {
            layoutTagIds.put("layout/activity_calling_0", Integer.valueOf(R.layout.activity_calling));
            layoutTagIds.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
            layoutTagIds.put("layout/activity_splash_0", Integer.valueOf(R.layout.activity_splash));
            layoutTagIds.put("layout/chat_screen_0", Integer.valueOf(R.layout.chat_screen));
            layoutTagIds.put("layout/custom_block_0", Integer.valueOf(R.layout.custom_block));
            layoutTagIds.put("layout/custom_chat_0", Integer.valueOf(R.layout.custom_chat));
            layoutTagIds.put("layout/custom_chat_txt_0", Integer.valueOf(R.layout.custom_chat_txt));
            layoutTagIds.put("layout/custom_friend_0", Integer.valueOf(R.layout.custom_friend));
            layoutTagIds.put("layout/custom_friend_request_0", Integer.valueOf(R.layout.custom_friend_request));
            layoutTagIds.put("layout/custom_history_0", Integer.valueOf(R.layout.custom_history));
            layoutTagIds.put("layout/fragment_block_0", Integer.valueOf(R.layout.fragment_block));
            layoutTagIds.put("layout/fragment_call_0", Integer.valueOf(R.layout.fragment_call));
            layoutTagIds.put("layout/fragment_calling_0", Integer.valueOf(R.layout.fragment_calling));
            layoutTagIds.put("layout/fragment_chat_0", Integer.valueOf(R.layout.fragment_chat));
            layoutTagIds.put("layout/fragment_friend_0", Integer.valueOf(R.layout.fragment_friend));
            layoutTagIds.put("layout/fragment_history_0", Integer.valueOf(R.layout.fragment_history));
            layoutTagIds.put("layout/fragment_profile_0", Integer.valueOf(R.layout.fragment_profile));
            layoutTagIds.put("layout/fragment_request_0", Integer.valueOf(R.layout.fragment_request));
            layoutTagIds.put("layout/home_layout_0", Integer.valueOf(R.layout.home_layout));
            layoutTagIds.put("layout/layout_tsnackbar_0", Integer.valueOf(R.layout.layout_tsnackbar));
            layoutTagIds.put("layout/new_header_0", Integer.valueOf(R.layout.new_header));
        }
    }

    /**
     * Built lazily like LayoutTagIds; holds binding-id names for convertBrIdToString.
     */
    private static class BrIdNames {
        static final SparseArray<String> brNames = new SparseArray<>(2);

        static {
            // The table's only entry; because no other ids are listed, every nonzero id converts
            // to null.
            brNames.put(0, "_all");
        }
    }
}
