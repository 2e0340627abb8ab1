package androidx.databinding;

/**
 * The app-level mapper that a data binding build generates: it merges this app's layout mapper
 * and the mappers that it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanvatix.videocallguideandadvise.livechat.LayoutBinderMapper());
    }
}
