package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates; it merges the app's own mapper (and, through its
 * dependencies, the adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's mapper is added; its collectDependencies list brings in the adapters
    // library's mapper.
    addMapper(new com.fenrevel.audiobooks4.DataBinderMapperImpl());
  }
}
