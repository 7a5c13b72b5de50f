/*
 * Routes DataBindingUtil's mapper lookup to the app's generated mapper, which the constructor
 * registers once.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It joins the app's mapper, which brings in the
 * adapters library's mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenrelor.xavi.weefine.DataBinderMapperImpl());
  }
}
