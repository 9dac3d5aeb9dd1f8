package androidx.databinding;

/**
 * What the databinding compiler generates: the mapper DataBindingUtil loads, merging the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welmeza.any.anyordergoods.DataBinderMapperImpl());
    }
}
