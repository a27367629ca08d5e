package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil builds (the data binding compiler writes it for each app):
 * it hands the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quanoza.tv.vootkids.DataBinderMapperImpl());
  }
}
