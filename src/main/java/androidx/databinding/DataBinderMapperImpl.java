package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads by name (the data-binding compiler would write it): it hands on to the
 * modules' mappers, each looked up by name when first needed.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.elnorio.baseinfo.DataBinderMapperImpl");
        addMapper("com.garvovel.google.DataBinderMapperImpl");
    }
}
