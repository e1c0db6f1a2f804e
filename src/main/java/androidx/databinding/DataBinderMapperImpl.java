/*
 * Sends every layout-to-binding lookup on to the one mapper the constructor adds, the app
 * package's own.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by name; it merges in the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorvoto.packing_system_2021.DataBinderMapperImpl());
  }
}
