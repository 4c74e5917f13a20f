package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads by name (the data-binding compiler would write it): it hands on to the
 * modules' mappers, each named by its package (MergedDataBinderMapper adds ".DataBinderMapperImpl") and looked up
 * when first needed.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.elnorio.baseinfo");
        addMapper("com.garvovel.google");
    }
}
