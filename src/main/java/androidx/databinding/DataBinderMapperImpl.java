package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, written by hand as the data-binding compiler would generate
 * it: it hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dordevia.love.romantic.photo.frames.DataBinderMapperImpl());
    }
}
