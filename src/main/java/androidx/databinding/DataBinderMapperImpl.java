package androidx.databinding;

/**
 * The application's mapper, which DataBindingUtil loads by name. It merges the mapper of the app
 * module with those it lists as dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galvimex.directv.DataBinderMapperImpl());
  }
}
